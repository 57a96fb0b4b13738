/*
 * Settings screen that wires clicks to account deletion, profile editing, policy pages, an update
 * check and a location toggle. Deletion goes through SetPresent, which calls back destroySuccess;
 * the version check posts directly via Net. The location switch is stored in MMKV under
 * open_location, read back in processLogic and written on every change. The version label is
 * refreshed in onResume.
 */
package com.ixdevan.zszj.ui.mine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog

import cn.jpush.android.api.JPushInterface

import com.alibaba.fastjson.JSON
import com.ixdevan.zszj.MyApplication
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity
import com.ixdevan.zszj.base.WebViewActivity
import com.ixdevan.zszj.net.Net
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.util.StatusBarUtil
import com.ixdevan.zszj.util.utilcode.AppUtils
import com.ixdevan.zszj.util.utilcode.ToastUtils
import com.tencent.mmkv.MMKV

import kotlinx.android.synthetic.main.activity_setting.*
import org.jetbrains.anko.startActivity

class SettingActivity : BaseActivity<SetContract.Present>(), SetContract.View {
    /**
     * Each call builds a new SetPresent and attaches this activity as its view, so the dialog's
     * positive button gets a fresh presenter.
     */
    override fun getMPresenter(): SetContract.Present {
        val setContract = SetPresent()
        setContract.attachView(this)
        return setContract
    }

    override fun onEmpty() {
    }

    override fun onError() {
    }

    /**
     * Runs after the server accepts deletion: the app starts its re-login flow and the JPush alias
     * is deleted with sequence 3.
     */
    override fun destroySuccess() {
        MyApplication.getInstance().reLogin()
        JPushInterface.deleteAlias(mContext,3)
    }

    override fun editInfoSuccess(editInfo: EditInfoBean) {
    }

    override fun submitSuccess() {
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_setting
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun initAll() {
        StatusBarUtil.setLightMode(this)
        tv_title.text = "设置"
    }

    override fun setListener() {
        iv_left.setOnClickListener { finish() }
        rl_my_info.setOnClickListener {
            startActivity<EditInfoctivity>()
        }
        // Deletion only starts after the user confirms in the dialog; cancel just closes it.
        btn_cancel_account.setOnClickListener {
            AlertDialog.Builder(mContext)
                .setTitle("确定要注销该账号吗？")
                .setPositiveButton("确定") { _, _ -> getMPresenter().destroyAccount() }
                .setNegativeButton("取消", null)
                .show().apply {
                    // Buttons exist only once the dialog is shown, so they are recolored on the
                    // instance show() returns.
                    getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                    getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                }
        }
        rl_secret_rule.setOnClickListener {
            startActivity<WebViewActivity>("url" to UrlUtils().privacyRule)
        }
        rl_user_rule.setOnClickListener {
            startActivity<WebViewActivity>("url" to UrlUtils().userRule)
        }
        rl_use_tip.setOnClickListener {
            startActivity<WebViewActivity>("url" to UrlUtils().useGide)
        }
        rl_check_version.setOnClickListener {
            Net.post(mContext,UrlUtils().checkVersion, emptyMap(),object :Net.Callback(mContext,false){
                override fun onSuccess(t: Any?) {
                    val parseObject = JSON.parseObject(JSON.toJSONString(t), CheckDataBean::class.java)
                    // A server versionCode above the installed one, e.g. 12 against 11, hands the
                    // returned url to a viewing app via ACTION_VIEW; an equal or lower code shows
                    // an up-to-date toast.
                    if (parseObject.versionCode>AppUtils.getAppVersionCode()){
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        val content_url = Uri.parse(parseObject.url)
                        intent.data = content_url
                        startActivity(intent)
                    }else{
                        ToastUtils.showShort("当前已是最新版本！")
                    }
                }

                // Failures of the version check are ignored here.
                override fun onError(apiException: Throwable?) {
                }
            })
        }
        sw_location.setOnCheckedChangeListener { buttonView, isChecked ->
            MMKV.defaultMMKV().encode("open_location",isChecked)
        }
    }

    override fun processLogic() {
        // Defaults to true, so the switch starts on until the user turns it off.
        val decodeBool = MMKV.defaultMMKV().decodeBool("open_location", true)
        sw_location.isChecked = decodeBool
    }

    override fun onResume() {
        super.onResume()
        tv_version_code.text = "V "+AppUtils.getAppVersionName()
    }
}
