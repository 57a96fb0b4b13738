/*
 * Tests MainActivity2, whose layout depends on login state. Logged in, it shows the user's name,
 * VIP state and entry rows, and keeps the first entry behind a VIP check; installed but logged
 * out, it offers a login button. next pops the next started activity's class name, so each
 * assertion consumes whatever the previous click started.
 */
package com.ixdevan.zszj.ui.main

import android.app.Activity
import android.view.View
import com.ixdevan.zszj.MyApplication
import com.ixdevan.zszj.R
import com.ixdevan.zszj.TestSupport
import com.ixdevan.zszj.base.WebViewActivity
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.ui.course.VideoCourseActivity
import com.ixdevan.zszj.ui.findlist.FindListActivity
import com.ixdevan.zszj.ui.loginregister.LoginActivity
import com.ixdevan.zszj.ui.news.random.NewsListActivity
import com.ixdevan.zszj.util.PreferencesUtils
import kotlinx.android.synthetic.main.activity_main_2.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivity2Test {
    private fun launch() = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
    private fun next(a: Activity) = shadowOf(a).nextStartedActivity?.component?.className
    /**
     * Presses btn_d1 in the dialog that the first entry opens.
     */
    private fun tapD1() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_d1).performClick()

    @Test
    fun loggedInShowsUserAndEntriesAndVipGate() {
        TestSupport.useServer()
        val me = TestSupport.login()
        val main = launch()
        // The VIP label is filled only after the user is loaded from the server, so the test polls
        // for it.
        TestSupport.waitFor("user") { main.tv_vip_info.text == "未开通" }
        assertEquals(me.user_name, main.tv_username.text.toString())
        assertEquals("开通", main.btn_vip.text.toString())
        assertEquals("退出登录", main.btn_subumit.text.toString())
        assertFalse(main.isFinishing)
        // Being logged in, the screen neither finishes nor starts another activity on launch.
        assertNull(next(main))

        main.ll2.performClick()
        assertEquals(FindListActivity::class.java.name, next(main))
        main.ll3.performClick()
        // The third entry opens a web page whose url extra is the course address from UrlUtils.
        assertEquals(UrlUtils().course, shadowOf(main).nextStartedActivity.getStringExtra("url"))
        main.ll4.performClick()
        assertEquals(VideoCourseActivity::class.java.name, next(main))

        main.ll1.performClick()
        tapD1()
        // Without VIP, the first entry's option shows a toast and starts nothing.
        TestSupport.waitForToast("会员才能使用此功能，请开通会员")
        assertNull(next(main))
        TestSupport.settle()
        // Marks the user as VIP on the server; the next tap on the first entry reloads the user,
        // which shows up when vip becomes 1.
        TestSupport.server.setVip(me.user_name, 1, "永久")
        main.ll1.performClick()
        TestSupport.waitFor("vip") { MyApplication.getInstance().user.vip == 1 }
        tapD1()
        assertEquals(NewsListActivity::class.java.name, next(main))
    }

    @Test
    fun installedButLoggedOutOffersLogin() {
        // With is_installed set and no login, the screen stays open and starts nothing until the
        // login button is pressed.
        PreferencesUtils.putBoolean(MyApplication.getInstance(), "is_installed", true)
        val main = launch()
        assertEquals("登录", main.btn_subumit.text.toString())
        assertFalse(main.isFinishing)
        assertNull(next(main))
        main.btn_subumit.performClick()
        assertEquals(LoginActivity::class.java.name, next(main))
    }
}
