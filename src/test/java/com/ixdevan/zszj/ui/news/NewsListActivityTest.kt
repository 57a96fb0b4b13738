package com.ixdevan.zszj.ui.news

import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import android.widget.TextView
import com.ixdevan.zszj.R
import com.ixdevan.zszj.TestSupport
import com.ixdevan.zszj.ui.findlist.result.FindResultActivity
import com.ixdevan.zszj.ui.news.detail.NewsDetailActivity
import com.ixdevan.zszj.ui.news.random.NewsListActivity
import com.ixdevan.zszj.ui.news.random.NewsListFragment
import com.ixdevan.zszj.util.utilcode.TimeUtils
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.android.synthetic.main.activity_news_detail.*
import kotlinx.android.synthetic.main.activity_news_list.*
import kotlinx.android.synthetic.main.fragment_be_in_common_use_t0.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NewsListActivityTest {
    private val user = TestSupport.useServer().let { TestSupport.login() }
    private val list = Robolectric.buildActivity(NewsListActivity::class.java).setup().get()

    private fun page(i: Int): NewsListFragment {
        TestSupport.waitFor { list.vp.adapter != null }
        val f = (list.vp.adapter as FragmentPagerAdapter).getItem(i) as NewsListFragment
        TestSupport.waitFor { f.adapter?.itemCount ?: 0 > 0 && f.srl.state == RefreshState.None }
        return f.also { TestSupport.idle(400) }
    }

    private fun loadMore(f: NewsListFragment) {
        f.srl.autoLoadMore()
        TestSupport.waitFor { f.srl.state != RefreshState.None }
        TestSupport.waitFor { f.srl.state == RefreshState.None }
        TestSupport.idle(400)
    }

    @Test
    fun tabsPerTypeWithPagesAndEmptyView() {
        val safe = page(0)
        assertEquals(listOf("安全", "生活", "健康"), (0..2).map { (list.ll_tabs.getChildAt(it) as TextView).text.toString() })
        assertEquals("1" to 1, safe.arguments!!.run { getString("article_id") to getInt("type") })
        assertEquals(10, safe.adapter!!.data.size)
        loadMore(safe)
        assertEquals(12, safe.adapter!!.data.size)
        loadMore(safe)
        assertEquals(2 to 12, safe.p to safe.adapter!!.data.size)

        list.ll_tabs.getChildAt(2).performClick()
        val health = page(2)
        assertEquals(0 to 1, health.adapter!!.run { data.size to itemCount })
    }

    @Test
    fun articleNicknameMakesALinkWithDetail() {
        val f = page(0)
        val item = f.adapter!!.data[0]
        val shadow = shadowOf(list)
        fun dialog() = f.rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick().let { ShadowDialog.getLatestDialog() }
        val empty = dialog()
        empty.findViewById<View>(R.id.btn_d1).performClick()
        assertEquals("请输入昵称", TestSupport.latestToast())
        assertTrue(empty.isShowing)
        empty.findViewById<View>(R.id.tv_close).performClick()
        assertFalse(empty.isShowing)
        assertNull(shadow.nextStartedActivity)

        val named = dialog()
        named.findViewById<TextView>(R.id.et_d01).setText("小明")
        named.findViewById<View>(R.id.btn_d1).performClick()
        val intent = shadow.nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, intent.component!!.className)

        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        TestSupport.waitFor { detail.tv_news_title.text.toString() == item.title }
        assertEquals(TimeUtils.millis2String(item.add_time), detail.tv_time.text.toString())
        assertEquals("来源：" + item.source, detail.tv_source.text.toString())
        val link = TestSupport.call("/api/LinkApi/locationLog", user.token).getJSONArray("data").getJSONObject(0)
        assertEquals("小明", link.getString("name"))
        detail.btn_share_wx.performClick()
        TestSupport.waitForToast("分享错误，请安装客户端")
        detail.btn_subumit.performClick()
        val results = shadowOf(detail).nextStartedActivity
        assertEquals(FindResultActivity::class.java.name, results.component!!.className)
        assertEquals(link.getString("id"), results.getStringExtra("id"))
    }
}
