package com.ixdevan.zszj.ui.mine

import android.view.View
import android.widget.TextView
import com.ixdevan.zszj.R
import com.ixdevan.zszj.TestSupport
import com.ixdevan.zszj.base.WebViewActivity
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.ui.course.VideoCourseActivity
import com.ixdevan.zszj.ui.findlist.FindListActivity
import com.ixdevan.zszj.ui.main.MainActivity
import com.ixdevan.zszj.ui.vip.VipActivity
import com.ixdevan.zszj.widget.DialogD1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    private val server = TestSupport.useServer()
    private val account = TestSupport.account()
    private val mobile = account.user_name.also { TestSupport.login(account.apply { user_name = "小明" }) }
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { TestSupport.idle() }
    private val mine = main.get().supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()

    private fun view(id: Int) = mine.view!!.findViewById<View>(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()

    @Test
    fun showsStoredNameThenVipState() {
        assertEquals("小明", text(R.id.tv_user_phone))
        TestSupport.settle()
        server.setVip(mobile, 1, "2027-01-01")
        main.pause().resume()
        TestSupport.waitFor { text(R.id.btn_buy_vip) == "已解锁" }
        assertEquals("已是VIP\n过期时间：2027-01-01", text(R.id.tv_vip_tip))
        server.setVip(mobile, 0, "")
        main.pause().resume()
        TestSupport.waitFor { text(R.id.btn_buy_vip) == "解锁" }
        assertEquals("成为VIP", text(R.id.tv_vip_tip))
    }

    @Test
    fun everyEntryOpensItsScreen() {
        val shadow = shadowOf(main.get())
        mapOf(R.id.btn_buy_vip to VipActivity::class, R.id.rl_find_result to FindListActivity::class,
            R.id.rl_use_teach to WebViewActivity::class, R.id.rl_video to VideoCourseActivity::class,
            R.id.rl_setting to SettingActivity::class, R.id.ll_advice to AddAdviceActivity::class,
            R.id.mine_head to EditInfoctivity::class, R.id.rl_apply to ApplyListActivity::class,
            R.id.ll_service to ServiceActivity::class, R.id.rl_friend to FriendsActivity::class,
            R.id.rl_more to RuleActivity::class
        ).forEach { (id, screen) ->
            view(id).performClick()
            val started = shadow.nextStartedActivity
            assertEquals(screen.java.name, started.component!!.className)
            if (id == R.id.rl_use_teach) assertEquals(UrlUtils().course, started.getStringExtra("url"))
        }
        view(R.id.rl_create_link).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is DialogD1)
    }
}
