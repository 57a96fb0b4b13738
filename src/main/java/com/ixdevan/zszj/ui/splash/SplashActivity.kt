/*
 * Holds app start until the usage and privacy rules are accepted, then plays a splash fade and
 * routes to login or the main screen. processLogic reads a stored MMKV flag. Without the flag,
 * DialogUseNotice1 collects the choice, and agreeing records consent with MobSDK and
 * JCollectionAuth, saves the flag and starts JPush. With the flag already set, the same consent
 * calls run on every launch. The animation's end handler picks the next screen from the stored
 * token.
 */
package com.ixdevan.zszj.ui.splash

import android.content.Context
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface

import com.ixdevan.zszj.MyApplication
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity
import com.ixdevan.zszj.base.WebViewActivity
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.ui.loginregister.LoginActivity
import com.ixdevan.zszj.ui.main.MainActivity
import com.ixdevan.zszj.widget.DialogUseNotice
import com.ixdevan.zszj.widget.DialogUseNotice1
import com.mob.MobSDK
import com.tencent.mmkv.MMKV

import kotlinx.android.synthetic.main.activity_splash.*

import org.jetbrains.anko.startActivity

class SplashActivity: BaseActivity<SplashContract.Present>(),SplashContract.View {
    /**
     * The presenter is attached to this activity when it is created, so the base class receives a
     * presenter that already has its view.
     */
    override fun getMPresenter(): SplashContract.Present =
        SplashPresent().apply { attachView(this@SplashActivity) }

    override fun getContext(): Context {
        return mContext
    }

    private var useDialog: DialogUseNotice? = null
    private var useDialog1: DialogUseNotice1? = null

    override fun getLayoutRes() = R.layout.activity_splash

    override fun initAll() {
    }

    override fun setListener() {
    }

    override fun processLogic() {
        // 未同意使用协议时先弹出协议对话框
        if (!MMKV.defaultMMKV().decodeBool("IS_AGREE_USE_RULE",false)) {
            // The tv_pro and tv_pro2 taps open rule pages and leave the dialog showing.
            useDialog1 = DialogUseNotice1(mContext, {
                when (it?.id) {
                    R.id.btn_agree -> {
                        // Consent goes to both SDKs before JPushInterface.init runs, so push
                        // starts only after collection is authorised.
                        MobSDK.submitPolicyGrantResult(true, null)
                        JCollectionAuth.setAuth(MyApplication.getInstance().applicationContext, true)
                        MMKV.defaultMMKV().encode("IS_AGREE_USE_RULE",true)
                        JPushInterface.init(MyApplication.getInstance().applicationContext)
                        useDialog1?.dismiss()
                        startAnimationInto()
                    }
                    R.id.btn_not_agree -> {
                        // Declining stores false explicitly and revokes collection, then closes
                        // the splash so the app goes no further.
                        MMKV.defaultMMKV().encode("IS_AGREE_USE_RULE",false)
                        JCollectionAuth.setAuth(MyApplication.getInstance().applicationContext, false)
                        useDialog1?.dismiss()
                        finish()
                    }
                    R.id.tv_pro -> {
                        startActivity<WebViewActivity>("url" to UrlUtils().getUserRule())

                    }
                    R.id.tv_pro2 -> {
                        startActivity<WebViewActivity>("url" to UrlUtils().getPrivacyRule())
                    }
                }
            })
            useDialog1?.show()
        } else {
            MobSDK.submitPolicyGrantResult(true, null)
            JCollectionAuth.setAuth(MyApplication.getInstance().applicationContext, true)
            JPushInterface.init(MyApplication.getInstance().applicationContext)
            startAnimationInto()
        }


    }

    override fun onEmpty() {
    }

    override fun onError() {
    }

    fun startAnimationInto(){
        val alpha = AlphaAnimation(0.5f, 1f)
        alpha.duration = 1000
        // The splash image fades from half to full opacity over 1000 ms before routing happens.
        iv_splash.startAnimation(alpha)
        alpha.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // A null or empty token counts as logged out; only a logged-in user gets initSdk
                // before MainActivity opens.
                if (MyApplication.getInstance().getToken().isNullOrEmpty()
                ) {//用户未登录时
                    startActivity<LoginActivity>()
                } else {
                    MyApplication.getInstance().initSdk()
                    startActivity<MainActivity>()
                }
                // Finishing in both branches takes the splash off the back stack.
                finish()
            }
        })
    }

}
