/*
 * Covers sign-up in RegisterActivity and WxRegisterActivity. It checks the request-code round trip
 * from LoginActivity that returns the new phone number, the order of form checks, and Wechat
 * completion, which creates the account and logs straight in. smsCode must run before submit: it
 * fills a fresh phone number, asks the server for a code and returns the code the server recorded
 * for that number.
 */
package com.ixdevan.zszj.ui.loginregister

import android.app.Activity
import android.content.Intent
import com.ixdevan.zszj.MyApplication
import com.ixdevan.zszj.TestSupport
import com.ixdevan.zszj.TestSupport.waitFor
import com.ixdevan.zszj.ui.main.MainActivity
import com.ixdevan.zszj.util.PreferencesUtils
import kotlinx.android.synthetic.main.activity_register.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

// RegisterActivity and WxRegisterActivity share the form ids.
@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    /**
     * Fills password, confirmation and code, sets the rules box and submits; returns the latest
     * toast so validation cases can assert it.
     */
    private fun Activity.submit(pwd: String, again: String, code: String, agree: Boolean = true): String? {
        et_pwd.setText(pwd)
        et_pwd_confirm.setText(again)
        et_msg_code.setText(code)
        cb_rule.isChecked = agree
        btn_subumit.performClick()
        return TestSupport.latestToast()
    }

    private fun Activity.smsCode(): String {
        val mobile = TestSupport.newMobile()
        et_mobile.setText(mobile)
        btn_get_msg_code.performClick()
        // The button is disabled once the code request succeeds, and its label starts the
        // countdown at 60 seconds.
        waitFor("countdown") { !btn_get_msg_code.isEnabled }
        assertEquals("60s后重新获取", btn_get_msg_code.text.toString())
        return TestSupport.server.lastSmsCode(mobile)
    }

    @Test
    fun registerFromLoginReturnsThePhone() {
        TestSupport.useServer()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.tv_right.performClick()
        val started = shadowOf(login).nextStartedActivityForResult
        // Request code 99 is what ties the register result back to LoginActivity.
        assertEquals(99, started.requestCode)
        assertEquals(RegisterActivity::class.java.name, started.intent.component!!.className)

        val reg = Robolectric.buildActivity(RegisterActivity::class.java, started.intent).setup().get()
        reg.submit("123456", "123456", reg.smsCode())
        waitFor { reg.isFinishing }
        val result = shadowOf(reg)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Delivering the result copies the registered phone number into the login field.
        shadowOf(login).receiveResult(started.intent, result.resultCode, result.resultIntent)
        assertEquals(reg.et_mobile.text.toString(), login.et_mobile.text.toString())
    }

    @Test
    fun registerChecksRefuseBadInput() {
        val reg = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // The phone field is still empty, so the phone check fails first whatever the other fields
        // hold.
        assertEquals("请输入手机号", reg.submit("1", "1", "1"))
        // Three digits are enough to pass the phone check, which lets the later checks be reached.
        reg.et_mobile.setText("138")
        assertEquals("请输入密码", reg.submit("", "1", "1"))
        assertEquals("请再次输入密码", reg.submit("1", "", "1"))
        // Mismatched passwords are caught before the code check.
        assertEquals("再次输入密码不一致", reg.submit("1", "2", "1"))
        assertEquals("请输入验证码", reg.submit("1", "1", ""))
        assertEquals("请阅读并同意《用户协议》和《隐私政策》", reg.submit("1", "1", "1", false))
        // No invalid submit closes the form.
        assertFalse(reg.isFinishing)
    }

    @Test
    fun wechatCompletionSignsUpAndLogsIn() {
        TestSupport.useServer()
        // The extras match those LoginActivity passes for an unknown Wechat openid.
        val intent = Intent().putExtra("open_id", "wx-done").putExtra("user_nickname", "微信昵称").putExtra("user_avatar", "a.png")
        val wx = Robolectric.buildActivity(WxRegisterActivity::class.java, intent).setup().get()
        wx.submit("123456", "123456", wx.smsCode())
        waitFor { wx.isFinishing }

        assertEquals(MainActivity::class.java.name, shadowOf(wx).nextStartedActivity.component!!.className)
        val app = MyApplication.getInstance()
        // The nickname and avatar from the extras become the user's name and head photo.
        assertEquals(listOf("微信昵称", "a.png"), app.user.run { listOf(user_name, head_photo) })
        assertTrue(app.token.isNotEmpty() && PreferencesUtils.getBoolean(app, "isLogin", false))
        val wxUser = TestSupport.call("/Api/UserApi/judgeIsThirdPartyLogin", null, "openid" to "wx-done")
        // The server now reports status 1 for the openid, so the openid is bound to the new
        // account.
        assertEquals(1, wxUser.getJSONObject("data")["status"])
    }
}
