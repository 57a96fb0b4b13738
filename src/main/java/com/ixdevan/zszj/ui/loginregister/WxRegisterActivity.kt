/*
 * Completes sign-up after a WeChat login. It takes the open_id, nickname and avatar passed in the
 * intent and adds the phone number, password, SMS code and invite code from the form. The submit
 * listener checks these in the same order as the phone registration screen, then sends everything
 * to the presenter's wxRegisterLogin. Only UserInformation acts on the reply: it sets result code
 * 2, saves the token, the user and two login flags, and opens MainActivity. Register and
 * showIsRegister are left empty, so that reply is the only way this screen finishes.
 */
package com.ixdevan.zszj.ui.loginregister

import android.content.Context
import android.text.TextUtils

import com.ixdevan.zszj.MyApplication
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity
import com.ixdevan.zszj.base.WebViewActivity
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.ui.main.MainActivity
import com.ixdevan.zszj.ui.main.UserBean
import com.ixdevan.zszj.util.PreferencesUtils
import com.ixdevan.zszj.util.TimeCountUtil
import com.ixdevan.zszj.util.utilcode.StringUtils
import com.ixdevan.zszj.util.utilcode.ToastUtils

import kotlinx.android.synthetic.main.activity_wx_register.*
import org.jetbrains.anko.startActivity

class WxRegisterActivity : BaseActivity<LoginContract.Present>(), LoginContract.View {
    override fun getMPresenter(): LoginContract.Present {
        return LoginPresent().apply { attachView(this@WxRegisterActivity) }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_wx_register
    }

    override fun initAll() {
        // The caller's three extras are read here in initAll, so the fields below hold the WeChat
        // identity before any submit can happen.
        open_id = intent.getStringExtra("open_id")
        user_nickname = intent.getStringExtra("user_nickname")
        user_avatar = intent.getStringExtra("user_avatar")

        PreferencesUtils.putBoolean(mContext,"is_installed", true)
        tv_title.text = "完善信息";
        initDialog()

    }

    /**
     * These stay empty strings until initAll overwrites them from the intent.
     */
    private var open_id: String = ""
    private var user_nickname: String = ""
    private var user_avatar: String = ""


    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }
        tv_login_pro.setOnClickListener {
            startActivity<WebViewActivity>("url" to UrlUtils().getUserRule()) }
        tv_login_pro2.setOnClickListener {
            startActivity<WebViewActivity>("url" to UrlUtils().getPrivacyRule()) }

        // Same check as the phone registration screen: only an empty mobile field is rejected
        // before getMsgCode is called with 1.
        btn_get_msg_code.setOnClickListener {
            if(TextUtils.isEmpty(et_mobile.text.toString())){
                //请输入手机号
                ToastUtils.showShort("请输入手机号")
                return@setOnClickListener
            }
            mPresenter!!.getMsgCode(et_mobile.text.toString(),1)
        }
        // Checks run in order: mobile, password, confirmation, equality, SMS code, agreement
        // checkbox. The first failure stops with a toast, and the invite code is optional.
        btn_subumit.setOnClickListener {
            if (et_mobile.text.isNullOrEmpty()) {
                ToastUtils.showShort("请输入手机号")
                return@setOnClickListener

            }
            if (et_pwd.text.isNullOrEmpty()) {
                ToastUtils.showShort("请输入密码")
                return@setOnClickListener

            }
            if (et_pwd_confirm.text.isNullOrEmpty()) {
                ToastUtils.showShort("请再次输入密码")
                return@setOnClickListener

            }
            if (!StringUtils.equals(et_pwd.text.toString(), et_pwd_confirm.text.toString())) {
                ToastUtils.showShort("再次输入密码不一致")
                return@setOnClickListener

            }
            if (et_msg_code.text.isNullOrEmpty()) {
                ToastUtils.showShort("请输入验证码")
                return@setOnClickListener

            }
            if (!cb_rule.isChecked) {
                ToastUtils.showShort("请阅读并同意《用户协议》和《隐私政策》")
                return@setOnClickListener

            }

            MyApplication.getInstance().initSdk()
            // The WeChat fields come first with the value 1. Note the order: mobile, SMS code,
            // then password, which differs from Register, where the password comes before the
            // code.
            mPresenter!!.wxRegisterLogin(
                open_id,
                1,
                user_nickname,
                user_avatar,
                et_mobile.text.toString(),//手机号
                et_msg_code.text.toString(),//验证码
                et_pwd.text.toString(),//密码
                et_code.text.toString()//邀请码
            )
        }
    }

    override fun processLogic() {

    }


    override fun UserInformation(userBean: UserBean?) {
        // Result code 2 is set rather than RESULT_OK, so the caller receives 2 when this activity
        // finishes.
        setResult(2)
        MyApplication.getInstance().setToken(userBean?.token)
        MyApplication.getInstance().setUser(userBean)
        // Marks the user as logged in and sets the install flag again before opening MainActivity.
        PreferencesUtils.putBoolean(
            mContext,
            "isLogin", true)
        PreferencesUtils.putBoolean(mContext, "is_installed", true)
        startActivity<MainActivity>()
        finish()
    }

    /**
     * No plain registration reply is expected here, since the WeChat path ends in UserInformation.
     */
    override fun Register() {
    }
    override fun showIsRegister(data: IsRegisterDateBean) {
    }


    /**
     * Starts a 60000 ms countdown with 1000 ms ticks on the send-code button once the code request
     * succeeds.
     */
    override fun getMsgCodeSuccess() {
        TimeCountUtil(this, 60000, 1000, btn_get_msg_code).start()
    }

    override fun getContext(): Context {
        return mContext
    }

    /**
     * Both dialog callbacks are empty, so no progress dialog appears during requests, even though
     * initDialog runs.
     */
    override fun dialogShow() {
    }
    override fun dialogDismiss() {
    }

    /**
     * Empty-data and error replies are ignored, so the form stays as it is.
     */
    override fun onEmpty() {
    }

    override fun onError() {
    }
}
