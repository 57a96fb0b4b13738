/*
 * Checks that logging out from the mine tab and destroying the account from settings both ask for
 * confirmation, then clear the session and open LoginActivity. confirmEndsInLogin presses the
 * positive button on the latest alert dialog and polls the application's started activities. It
 * must therefore follow the click that shows that dialog.
 */
package com.ixdevan.zszj.ui.loginregister

import android.support.v7.app.AlertDialog
import android.view.View
import com.ixdevan.zszj.MyApplication
import com.ixdevan.zszj.R
import com.ixdevan.zszj.TestSupport
import com.ixdevan.zszj.ui.main.MainActivity
import com.ixdevan.zszj.ui.mine.MineFragment
import com.ixdevan.zszj.ui.mine.SettingActivity
import com.ixdevan.zszj.util.PreferencesUtils
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SessionEndTest {
    private fun confirmEndsInLogin() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val app = RuntimeEnvironment.getApplication()
        // LoginActivity is looked for on the application's shadow rather than on an activity's.
        TestSupport.waitFor("login") { shadowOf(app).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        MyApplication.getInstance().run { assertNull(token); assertNull(user) }
        // Passing true as the default means this holds only if isLogin is stored as false, not
        // merely absent.
        assertFalse(PreferencesUtils.getBoolean(app, "isLogin", true))
    }

    @Test
    fun logOutFromMineTab() {
        TestSupport.login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.idle()
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment }
        mine.view!!.findViewById<View>(R.id.btn_out_login).performClick()
        confirmEndsInLogin()
    }

    @Test
    fun destroyAccountFromSettings() {
        val user = TestSupport.login()
        Robolectric.buildActivity(SettingActivity::class.java).setup().get()
            .findViewById<View>(R.id.btn_cancel_account).performClick()
        confirmEndsInLogin()
        // The destroyed account can no longer log in with the password it had.
        val login = TestSupport.call("/api/UserApi/login", null, "username" to user.user_name, "password" to "123456")
        assertEquals("账号或密码错误", login["info"])
    }
}
