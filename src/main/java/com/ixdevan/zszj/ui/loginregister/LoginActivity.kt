/*
 * Drives the login screen: a phone-and-password form, a WeChat sign-in through ShareSDK, and links
 * to the user agreement and privacy policy pages. Both login paths require the agreement checkbox
 * to be ticked and call MyApplication.initSdk() before anything is sent. The presenter reports
 * back through the LoginContract.View callbacks. A password login ends in UserInformation, while a
 * WeChat login goes through checkIsRegister and showIsRegister, which either opens
 * WxRegisterActivity or logs in directly. On success the token and user are stored in
 * MyApplication, login flags are written to preferences, MainActivity is started and this screen
 * finishes.
 */
package com.ixdevan.zszj.ui.loginregister

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.ixdevan.zszj.MyApplication
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity
import com.ixdevan.zszj.base.WebViewActivity
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.ui.main.MainActivity
import com.ixdevan.zszj.ui.main.UserBean
import com.ixdevan.zszj.util.PreferencesUtils
import com.ixdevan.zszj.util.utilcode.KeyboardUtils
import com.ixdevan.zszj.util.utilcode.ToastUtils
import kotlinx.android.synthetic.main.activity_login.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import java.util.HashMap

class LoginActivity : BaseActivity<LoginContract.Present>(), LoginContract.View {
    var type = 0
    var time: Long = 60000
    /**
     * These three fields are filled from the WeChat account in onComplete and passed as extras to
     * WxRegisterActivity when showIsRegister reports no linked account; they stay empty for a
     * password login.
     */
    var open_id = ""       //三方登录返回id
    var user_nickname = "" //昵称
    var user_avatar = ""   //头像
    override fun getLayoutRes(): Int {
        return R.layout.activity_login
    }

    /**
     * Builds a LoginPresent and attaches this activity as its view, so the presenter's mView
     * callbacks land in this class.
     */
    override fun getMPresenter(): LoginContract.Present {
        return LoginPresent().apply { attachView(this@LoginActivity) }
    }

    override fun initAll() {
        tv_title.text = "登录"
        tv_right.visibility = View.VISIBLE
        tv_right.text = "注册"

        initDialog()
    }

    override fun processLogic() {
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }
        tv_right.setOnClickListener {
            // Request code 99 is matched in onActivityResult, which fills in the phone number that
            // RegisterActivity returns.
            startActivityForResult<RegisterActivity>(99)
        }
        tv_login_pro.setOnClickListener {
            startActivity<WebViewActivity>(  "url" to  UrlUtils().getUserRule())
        }
        tv_login_pro2.setOnClickListener {
            startActivity<WebViewActivity>(  "url" to  UrlUtils().getPrivacyRule())
        }
        //登录
        btn_subumit.setOnClickListener {
            // Checks run in this order: phone, then password, then agreement. The first failure
            // shows a toast and returns, so no request is sent.
            if (et_mobile.text.isNullOrEmpty()) {
                ToastUtils.showShort("请输入手机号")
                return@setOnClickListener
            }
            if (et_pwd.text.isNullOrEmpty()) {
                ToastUtils.showShort("请输入密码")
                return@setOnClickListener
            }
            if (!cb_rule.isChecked){
                ToastUtils.showShort("请阅读并同意《用户协议》和《隐私政策》")
                return@setOnClickListener
            }
            // The SDK is initialised only after every check has passed, just before the login
            // request.
            MyApplication.getInstance().initSdk()
            getMPresenter().Login(et_mobile.text.toString(), et_pwd.text.toString())
        }
        //微信上登录
        iv_login_by_wechat.setOnClickListener {
            if (!cb_rule.isChecked){
                ToastUtils.showShort("请阅读并同意《用户协议》和《隐私政策》")
                return@setOnClickListener
            }
            MyApplication.getInstance().initSdk()
            val wxplatform = ShareSDK.getPlatform(Wechat.NAME)
            wxplatform.showUser(null)
            wxplatform.removeAccount(true)
            // WeChat results arrive through this listener. onComplete wraps its work in
            // runOnUiThread, so the fields and the presenter call run on the main thread.
            wxplatform.setPlatformActionListener(object : PlatformActionListener {
                override fun onCancel(platform: Platform?, action: Int) {
                }

                override fun onComplete(user: Platform, action: Int, res: HashMap<String, Any>?) {
                    runOnUiThread {
                        // The platform's stored userId becomes the open id that the server checks
                        // for an existing account.
                        open_id = user.db.userId
                        user_nickname = user.db.userName
                        user_avatar = user.db.userIcon
                        getMPresenter().checkIsRegister(open_id)
                    }
                }

                override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
                    ToastUtils.showShort("登录失败")
                }

            })
        }
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun dialogShow() {
        showDialog()
    }

    override fun dialogDismiss() {
        hideDialog()
    }

    override fun getMsgCodeSuccess() {

    }

    override fun Register() {

    }


    override fun onError() {
    }

    override fun onEmpty() {
    }

    /**
     * Handles two results. Request 99 with RESULT_OK puts the returned userName into the phone
     * field and focuses the password field. Request 1 with result code 2, the code
     * WxRegisterActivity is expected to return after it registers the WeChat user, closes this
     * screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //注册录成功返回
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                99 -> {
                    // If the intent or its extra is missing, the phone field is cleared to an
                    // empty string rather than set to null.
                    et_mobile.setText(data?.getStringExtra("userName") ?: "")
                    // The keyboard is raised only when it is hidden, focused on the password field
                    // for the next input.
                    if (!KeyboardUtils.isSoftInputVisible(this)) {
                        KeyboardUtils.showSoftInput(et_pwd)
                    }
                }
            }
        }
        //微信注册成功
        if (requestCode == 1 && resultCode == 2) {
            finish()
        }

    }


    /**
     * Called by the presenter after a password login or a WeChat registration. It stores the token
     * and user in MyApplication, writes the isLogin and is_installed flags, then replaces this
     * screen with MainActivity.
     */
    override fun UserInformation(userBean: UserBean?) {
        MyApplication.getInstance().token = userBean?.token
        MyApplication.getInstance().setUser(userBean)
        PreferencesUtils.putBoolean(mContext, "isLogin", true)
        PreferencesUtils.putBoolean(mContext, "is_installed", true)
        startActivity<MainActivity>()
        finish()

    }
    /**
     * Status 0 means the WeChat account has no linked user, so the saved profile goes to
     * WxRegisterActivity with request code 1. Status 1 logs in with user_info through the same
     * steps as UserInformation. Any other status does nothing.
     */
    override fun showIsRegister(data: IsRegisterDateBean) {
        when (data.status) {
            0 -> {//未注册--跳转到微信注册页面
                startActivityForResult<WxRegisterActivity>(1, "open_id" to open_id, "user_nickname" to user_nickname, "user_avatar" to user_avatar)
            }
            1 -> {//已注册--保存信息并登录
                MyApplication.getInstance().token = data.user_info?.token
                MyApplication.getInstance().setUser(data.user_info)
                PreferencesUtils.putBoolean(mContext, "isLogin", true)
                PreferencesUtils.putBoolean(mContext, "is_installed", true)
                startActivity<MainActivity>()
                finish()
            }
        }

    }
}
