package com.ixdevan.zszj.ui.findlist

import android.content.Intent
import android.view.View
import com.baidu.mapapi.map.Marker
import com.ixdevan.zszj.R
import com.ixdevan.zszj.TestSupport
import com.ixdevan.zszj.ui.findlist.result.FindResultActivity
import com.ixdevan.zszj.ui.findlist.result.map.MapActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.android.synthetic.main.activity_find_result.*
import kotlinx.android.synthetic.main.activity_map.*
import kotlinx.android.synthetic.main.fragment_be_in_common_use_t0.rv as links
import kotlinx.android.synthetic.main.fragment_be_in_common_use_t0.srl as linksSrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FindListActivityTest {
    private val user = TestSupport.useServer().let { TestSupport.login() }

    private fun addLink(article: String) =
        TestSupport.call("/api/LinkApi/addLink", user.token, "id" to article, "name" to "n").getJSONObject("data")

    private fun settled(srl: SmartRefreshLayout, rows: () -> Int, size: Int) =
        TestSupport.waitFor { rows() == size && srl.state == RefreshState.None }.also { TestSupport.idle(400) }

    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()

    @Test
    fun myLinksShareDeleteAndOpen() {
        val ids = listOf("101", "102").map { addLink(it).getString("id") }
        val list = Robolectric.buildActivity(FindListActivity::class.java).setup().get()
        val f = list.supportFragmentManager.findFragmentById(R.id.fl_container) as FindListFragment
        fun row() = f.links.findViewHolderForAdapterPosition(0)!!.itemView
        settled(f.linksSrl, { f.adapter!!.data.size }, 2)
        assertEquals(ids.reversed(), f.adapter!!.data.map { it.id })

        row().findViewById<View>(R.id.tv_share).performClick()
        TestSupport.waitForToast("分享错误，请安装客户端")
        row().findViewById<View>(R.id.tv_del).performClick()
        confirm()
        settled(f.linksSrl, { f.adapter!!.data.size }, 1)
        TestSupport.waitForToast("已删除")

        row().performClick()
        val results = shadowOf(list).nextStartedActivity
        assertEquals(FindResultActivity::class.java.name, results.component!!.className)
        assertEquals(ids[0], results.getStringExtra("id"))
    }

    @Test
    fun resultsPagesDeleteAndMap() {
        val link = addLink("101")
        val http = OkHttpClient()
        val url = link.getString("share_url") + "&lat=30.5&lng=114.3&addr=A"
        for (i in 1..12) http.newCall(Request.Builder().url("$url$i").build()).execute().close()
        val find = Robolectric.buildActivity(FindResultActivity::class.java, Intent().putExtra("id", link.getString("id"))).setup().get()
        val data = { find.adapter!!.data }
        fun row(i: Int) = find.rv.run { scrollToPosition(i); TestSupport.idle(50); findViewHolderForAdapterPosition(i)!!.itemView }
        settled(find.srl, { data().size }, 10)
        assertEquals("12", find.tv_find_time.text.toString())
        assertEquals(listOf(1) + List(9) { 0 }, data().map { it.status_new })
        assertTrue(row(0).findViewById<View>(R.id.iv_new).isShown)

        find.srl.autoLoadMore()
        settled(find.srl, { data().size }, 12)
        assertEquals(listOf(1) + List(11) { 0 }, data().map { it.status_new })
        val deleted = data()[10].id
        row(10).findViewById<View>(R.id.iv_del).performClick()
        confirm()
        TestSupport.waitFor { find.tv_find_time.text.toString() == "11" }
        assertEquals(10 to 10, data().size to data().map { it.id }.minus(deleted).distinct().size)
        TestSupport.waitForToast("已删除")

        row(0).performClick()
        val intent = shadowOf(find).nextStartedActivity
        assertEquals(MapActivity::class.java.name, intent.component!!.className)
        val map = Robolectric.buildActivity(MapActivity::class.java, intent).setup().get()
        assertEquals("A12", map.tv_address.text.toString())
        assertEquals("IP：127.0.0.1", map.tv_ip.text.toString())
        assertEquals(30.5 to 114.3, (map.map_view.map.overlays.single() as Marker).position.run { latitude to longitude })
    }
}
