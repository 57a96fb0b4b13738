/*
 * Runs the phone registration screen: a form with mobile number, password twice, SMS code and an
 * invite code, whose click listeners check the input and then hand it to the LoginContract
 * presenter. Results come back through the view callbacks. getMsgCodeSuccess starts the resend
 * countdown. Register returns the mobile number to the calling screen and closes this one.
 * UserInformation stores the token and user, then opens MainActivity. Listeners use mPresenter
 * with !!, so the presenter built in getMPresenter must exist before any click.
 */
package com.ixdevan.zszj.ui.loginregister

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View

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

import kotlinx.android.synthetic.main.activity_register.*
import org.jetbrains.anko.startActivity

class RegisterActivity : BaseActivity<LoginContract.Present>(),LoginContract.View {
    /**
     * The presenter is attached to this activity so its replies reach the view overrides further
     * down.
     */
    override fun getMPresenter(): LoginContract.Present {
        return LoginPresent().apply { attachView(this@RegisterActivity) }
    }

    var time:Long = 60 * 1000

    var type = 0

    override fun getLayoutRes(): Int {
        return R.layout.activity_register
    }

    override fun initAll() {
        // Sets the "is_installed" preference to true every time this screen initializes.
        PreferencesUtils.putBoolean(mContext,"is_installed", true)
        tv_title.text = "注册";
        tv_right.text = "登录";
        tv_right.visibility = View.VISIBLE;
        // Prepares the dialog that dialogShow and dialogDismiss toggle while a request runs.
        initDialog()

    }

    override fun setListener() {
        tv_login_pro.setOnClickListener {
            startActivity<WebViewActivity>("url" to UrlUtils().getUserRule()) }
        tv_login_pro2.setOnClickListener {
            startActivity<WebViewActivity>("url" to UrlUtils().getPrivacyRule()) }
        // The "登录" title action and the back arrow both just go back.
        tv_right.setOnClickListener {
            onBackPressed()
        }
        iv_left.setOnClickListener {
            onBackPressed()
        }
        // Only emptiness is checked here, so any non-empty text is sent to getMsgCode with the
        // argument 1.
        btn_get_msg_code.setOnClickListener {
            if(TextUtils.isEmpty(et_mobile.text.toString())){
                //请输入手机号
                ToastUtils.showShort("请输入手机号")
                return@setOnClickListener
            }
            mPresenter!!.getMsgCode(et_mobile.text.toString(),1)
        }
        // Checks run in order and the first failure toasts and stops: mobile, password,
        // confirmation, equality, SMS code, then the agreement checkbox. The invite code is never
        // checked and may be empty. Example: password "abc" and confirmation "abd" pass the
        // emptiness checks but stop at the equality check.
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

            // The SDK is initialized only once every check has passed, right before the request.
            MyApplication.getInstance().initSdk()
            mPresenter!!.Register(
                et_mobile.text.toString(),//手机号
                et_pwd.text.toString(),//密码
                et_msg_code.text.toString(),//验证码
                et_code.text.toString()//邀请码
            )
        }
    }

    override fun processLogic() {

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




    override fun showIsRegister(data: IsRegisterDateBean) {

    }

    /**
     * The token is read with a safe call, so a null userBean stores a null token and user, and
     * MainActivity still opens.
     */
    override fun UserInformation(userBean: UserBean?) {
        MyApplication.getInstance().setToken(userBean?.token)
        MyApplication.getInstance().setUser(userBean)
        startActivity<MainActivity>()
        finish()
    }

    /**
     * Puts the mobile number into this activity's own intent as "userName" and returns RESULT_OK,
     * so the caller receives it. This path does not open MainActivity.
     */
    override fun Register() {
        intent.putExtra("userName", et_mobile.text.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getMsgCodeSuccess() {
        // Runs a 60000 ms countdown with 1000 ms ticks on the send-code button, started only after
        // the presenter reports success.
        TimeCountUtil(this, 60000, 1000, btn_get_msg_code).start()
    }

    /**
     * The empty and error callbacks do nothing on this screen.
     */
    override fun onEmpty() {
    }

    override fun onError() {
    }
}
