package com.ixdevan.zszj.ui.vip

import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.alipay.sdk.app.PayTask
import com.ixdevan.zszj.R
import com.ixdevan.zszj.TestSupport
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.ui.main.MainActivity
import com.ixdevan.zszj.ui.mine.MineFragment
import com.ixdevan.zszj.ui.news.custom.CustomActivity
import com.ixdevan.zszj.ui.news.random.NewsListActivity
import kotlinx.android.synthetic.main.activity_vip.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VipActivityTest {
    private val user = TestSupport.useServer().let { TestSupport.login() }

    private fun launch() = Robolectric.buildActivity(VipActivity::class.java).setup().get().also {
        TestSupport.settle()
    }

    private fun setVip(day: String) = TestSupport.server.setVip(user.user_name, 1, day)

    private fun tap(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    @Test
    fun buyPicksOnePlanAndBillingAnswersUnpaid() {
        val vip = launch()
        assertEquals("未开通", vip.tv_vip.text.toString())
        assertEquals(3, (vip.rv.layoutManager as GridLayoutManager).spanCount)
        val plans = vip.adapter!!.data
        assertEquals(listOf(true, false, false), plans.map { it.isChecked })
        vip.rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf(false, true, false), plans.map { it.isChecked })
        assertEquals(plans[1].id, vip.id)

        vip.btn_subumit.performClick()
        assertEquals("请阅读并同意《付费会员协议》", TestSupport.latestToast())
        vip.cb_read_rule.isChecked = true
        vip.btn_subumit.performClick()
        tap(R.id.btn_confirm_buy)
        assertEquals("请选择支付方式", TestSupport.latestToast())
        tap(R.id.ll_ali_pay)
        tap(R.id.btn_confirm_buy)
        TestSupport.waitForToast("支付已取消")
        assertEquals(0, TestSupport.call("/api/UserInfoApi/userInfo", user.token).getJSONObject("data").getIntValue("vip"))

        vip.btn_subumit.performClick()
        tap(R.id.ll_wx_pay)
        tap(R.id.btn_confirm_buy)
        TestSupport.waitForToast("未安装用户端")
        vip.tv_buy_rule.performClick()
        assertEquals(UrlUtils().memberPayRule, shadowOf(vip).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun paidAlipayAnswerClosesTheScreen() {
        val vip = launch()
        vip.cb_read_rule.isChecked = true
        vip.btn_subumit.performClick()
        tap(R.id.ll_ali_pay)
        PayTask.answerNext("9000")
        tap(R.id.btn_confirm_buy)
        TestSupport.waitFor("VipActivity closed") { vip.isFinishing }
        assertEquals("支付成功", TestSupport.latestToast())
    }

    @Test
    fun userLineShowsTheVipTerm() {
        setVip("永久")
        var vip = launch()
        assertEquals("永久", vip.tv_vip.text.toString())
        assertEquals("已是永久会员", vip.btn_subumit.text.toString())
        assertFalse(vip.btn_subumit.isEnabled)
        setVip("2027-01-01")
        vip = launch()
        assertEquals("2027-01-01到期，购买后有效期将顺延" to "续费", vip.tv_vip.text.toString() to vip.btn_subumit.text.toString())
    }

    @Test
    fun createLinkIsForVipOnly() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.idle()
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment }
        val shadow = shadowOf(main).apply { clearNextStartedActivities() }
        fun started() = shadow.nextStartedActivity?.component?.className
        fun gate(button: Int): String? {
            ShadowToast.reset()
            mine.view!!.findViewById<View>(R.id.rl_create_link).performClick()
            tap(button)
            return TestSupport.latestToast()
        }
        val refused = "会员才能使用此功能，请开通会员"
        assertEquals(listOf(refused, refused), listOf(gate(R.id.btn_d1), gate(R.id.btn_d2)))
        assertNull(started())

        setVip("永久")
        TestSupport.login(user.apply { vip = 1 })
        gate(R.id.btn_d1)
        assertEquals(NewsListActivity::class.java.name, started())
        gate(R.id.btn_d2)
        assertEquals(CustomActivity::class.java.name, started())
    }
}
