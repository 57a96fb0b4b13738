/*
 * Tests LoginActivity: phone-and-password sign-in, the order of input checks, and sign-in through
 * Wechat. With Wechat, a known openid logs in, an unknown one goes to WxRegisterActivity carrying
 * the profile, and no identity shows a failure toast. Success is judged by the activity finishing
 * into MainActivity and by the user, token and isLogin preference held by MyApplication. The
 * values passed to Wechat.signIn are what the Wechat button then receives, so each case sets them
 * before clicking.
 */
package com.ixdevan.zszj.ui.loginregister

import cn.sharesdk.wechat.friends.Wechat
import com.ixdevan.zszj.MyApplication
import com.ixdevan.zszj.TestSupport
import com.ixdevan.zszj.TestSupport.waitFor
import com.ixdevan.zszj.ui.main.MainActivity
import com.ixdevan.zszj.util.PreferencesUtils
import kotlinx.android.synthetic.main.activity_login.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @After
    fun tearDown() = Wechat.signIn(null, null, null)

    /**
     * agree sets the rules checkbox, which the form checks after phone and password.
     */
    private fun launch(agree: Boolean = true) =
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().apply { cb_rule.isChecked = agree }

    /**
     * Fills both fields, submits and returns the latest toast, or null if there is none.
     */
    private fun LoginActivity.submit(mobile: String, pwd: String): String? {
        et_mobile.setText(mobile)
        et_pwd.setText(pwd)
        btn_subumit.performClick()
        return TestSupport.latestToast()
    }

    private fun assertLoggedInToMain(login: LoginActivity, name: String) {
        waitFor { login.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        val app = MyApplication.getInstance()
        assertEquals(name, app.user.user_name)
        // Login must store a non-empty token and set isLogin; with false as the default, a missing
        // key fails this check.
        assertTrue(app.token.isNotEmpty() && PreferencesUtils.getBoolean(app, "isLogin", false))
    }

    @Test
    fun phoneAndPasswordLogsInAndOpensMain() {
        val mobile = TestSupport.account().user_name
        assertLoggedInToMain(launch().apply { submit(mobile, "123456") }, mobile)
    }

    @Test
    fun loginRefusesBadInput() {
        val mobile = TestSupport.account().user_name
        val login = launch(false)
        // Each submit stops at the first failing check: empty phone, then empty password, then the
        // unchecked rules box.
        assertEquals("请输入手机号", login.submit("", "123456"))
        assertEquals("请输入密码", login.submit(mobile, ""))
        assertEquals("请阅读并同意《用户协议》和《隐私政策》", login.submit(mobile, "123456"))
        login.cb_rule.isChecked = true
        login.submit(mobile, "654321")
        TestSupport.waitForToast("账号或密码错误")
        // A wrong password leaves no token on the application.
        assertNull(MyApplication.getInstance().token)
    }

    @Test
    fun wechatLoginByOpenid() {
        val mobile = TestSupport.newMobile()
        // Binds the openid wx plus the phone number to a new account through an SMS code, so the
        // Wechat login below finds it.
        TestSupport.call("/Api/PublicApi/smsCode", null, "mobile" to mobile)
        TestSupport.call("/Api/UserApi/thirdPartyLogin", null, "openid" to "wx$mobile", "username" to mobile,
            "sms_code" to TestSupport.server.lastSmsCode(mobile), "password" to "1")
        Wechat.signIn("wx$mobile", "微信名", "b.png")
        assertLoggedInToMain(launch().apply { iv_login_by_wechat.performClick() }, mobile)

        Wechat.signIn("wx-new", "新用户", "c.png")
        val unknown = shadowOf(launch().apply { iv_login_by_wechat.performClick() })
        // The unknown-openid path starts its next activity only after a server reply, so the test
        // polls for it.
        waitFor("next") { unknown.peekNextStartedActivity() != null }
        val next = unknown.nextStartedActivity
        assertEquals(WxRegisterActivity::class.java.name, next.component!!.className)
        assertEquals(listOf("wx-new", "新用户", "c.png"),
            listOf("open_id", "user_nickname", "user_avatar").map { next.getStringExtra(it) })

        // With no Wechat identity, the login fails with a toast.
        Wechat.signIn(null, null, null)
        launch().iv_login_by_wechat.performClick()
        TestSupport.waitForToast("登录失败")
    }
}
