/*
 * Runs the home screen, which shows login state and membership and opens other screens from its
 * tiles. After setup, processLogic and each onResume call isIf, which reads saved preferences.
 * When logged in, isIf styles the main button as logout and asks the presenter for user info. That
 * info returns through userInfo, which stores it in MyApplication, updates the name and VIP views,
 * and requests permissions. Without a login, the activity either offers a login button or goes
 * straight to LoginActivity and closes itself.
 */
package com.ixdevan.zszj.ui.main

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.ixdevan.zszj.MyApplication
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity
import com.ixdevan.zszj.base.WebViewActivity
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.ui.course.VideoCourseActivity
import com.ixdevan.zszj.ui.findlist.FindListActivity
import com.ixdevan.zszj.ui.loginregister.LoginActivity
import com.ixdevan.zszj.ui.news.custom.CustomActivity
import com.ixdevan.zszj.ui.news.random.NewsListActivity
import com.ixdevan.zszj.ui.vip.VipActivity
import com.ixdevan.zszj.util.EventBusUtils
import com.ixdevan.zszj.util.PreferencesUtils
import com.ixdevan.zszj.util.utilcode.ToastUtils
import com.ixdevan.zszj.widget.DialogD1
import com.pgyersdk.update.PgyUpdateManager
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_main_2.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class MainActivity2 : BaseActivity<MainContract.Present>(), MainContract.View {


    /**
     * Creates a new presenter and attaches this activity as its view, so the presenter's results
     * come back through userInfo and onError here.
     */
    override fun getMPresenter(): MainContract.Present {
        val mPresenter = MainPresent()
        mPresenter.attachView(this)
        return mPresenter
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_main_2
    }

    override fun initAll() {
        PgyUpdateManager.Builder().register()
        tv_title.text = resources.getString(R.string.app_name)
        iv_left.visibility = View.GONE
        // Placeholder name, replaced only when userInfo runs after a successful fetch.
        tv_username.text = "未登录"
        // Paired with the unregister in onDestroy; without it onReceiveEvent never receives
        // messages.
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun setListener() {


        btn_vip.setOnClickListener {
            startActivity<VipActivity>()
        }

        //新闻
        ll1.setOnClickListener {
            // Refreshes user info each time this tile is tapped; the result arrives later through
            // userInfo while the dialog is already open.
            mPresenter?.userInfo()
            DialogD1(mContext, "") {
                // The dialog reports a choice as an int: 0 opens NewsListActivity, 1 opens
                // CustomActivity, and any other value does nothing.
                when (it) {
                    0 -> {
                        startActivity<NewsListActivity>()
                    }

                    1 -> {
                        startActivity<CustomActivity>()
                    }
                }
            }.show()
        }
        ll2.setOnClickListener {
            startActivity<FindListActivity>()
        }
        //课程
        ll3.setOnClickListener {
            // The target page reads its address from the "url" extra.
            startActivity<WebViewActivity>(
                "url" to UrlUtils().course
            )
        }
        //视频
        ll4.setOnClickListener {
            startActivity<VideoCourseActivity>()
        }
    }


    /**
     * Runs on first setup and again in onResume, so returning from login or logout re-evaluates
     * the button and the saved state.
     */
    override fun processLogic() {
        isIf()
    }



    override fun onResume() {
        super.onResume()
        isIf()
    }

    override fun getContext(): Context {
        return mContext
    }

    /**
     * Copy of the saved "isLogin" preference, refreshed on every isIf call.
     */
    var isLogin = false
    override fun userInfo(userBean: UserBean) {
        // The name shown is read back from the MyApplication copy, not from userBean directly.
        MyApplication.getInstance().setUser(userBean)
        tv_username.text = MyApplication.getInstance().user.user_name
        // A vip value of 1 shows the day text; a day containing 永久 hides the button but keeps its
        // space (INVISIBLE), and any other day shows the renew label.
        if (userBean.vip == 1) {
            tv_vip_info.text = userBean.day
            if (userBean.day.contains("永久")) {
                btn_vip.visibility = View.INVISIBLE
            } else {
                btn_vip.visibility = View.VISIBLE
                btn_vip.text = "续费"
            }
        } else {
            btn_vip.visibility = View.VISIBLE
            tv_vip_info.text = "未开通"
            btn_vip.text = "开通"

        }
        // The permission results are ignored; subscribing is only what starts the request.
        RxPermissions(this).request(
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.INTERNET",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.ACCESS_WIFI_STATE"
        ).subscribe {

        }
        // Asks the push service for this device's alias, passing the given sequence value; nothing
        // in this class reads the answer.
        JPushInterface.getAlias(mContext, 555)
    }

    /**
     * Checks three states in order: logged in, installed but not logged in, and neither. For
     * example, with both preferences false it opens LoginActivity, shows a toast and finishes, so
     * pressing back does not return here.
     */
    private fun isIf() {
        isLogin = PreferencesUtils.getBoolean(mContext, "isLogin", false)
        if (isLogin) {
            btn_subumit.text = "退出登录"
            btn_subumit.background =
                resources.getDrawable(R.drawable.selector_btn_pressed_main)
            // The parser is closed in finally whatever happens; a parse error is only logged and
            // leaves the button's previous text color.
            val xml = resources.getXml(R.drawable.selector_text_pressed_main)
            try {
                val colorStateList: ColorStateList? =
                    ColorStateList.createFromXml(resources, xml)
                if (colorStateList != null) {
                    btn_subumit.setTextColor(colorStateList)
                }
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                xml.close()
            }
            // Each isIf call replaces this listener, so the button's action always matches the
            // state chosen last.
            btn_subumit.setOnClickListener {
                val dialog = AlertDialog.Builder(mContext)
                    .setTitle("要退出登录吗？")
                    .setPositiveButton("退出登录") { p0, p1 ->
                        MyApplication.getInstance().reLogin()
                        // Removes the push alias on logout, after the application-level reLogin.
                        JPushInterface.deleteAlias(mContext, 333)


                    }
                    .setNegativeButton("取消", null).show()
                // The dialog's buttons exist only after show(), so they are colored here; the safe
                // calls skip a missing button.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    ?.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.colorPrimary
                        )
                    )
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    ?.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.colorPrimary
                        )
                    )
            }
            // Only a logged-in user triggers the fetch; its result is handled in userInfo.
            mPresenter.userInfo()
        } else if (PreferencesUtils.getBoolean(mContext, "is_installed", false)) {
            btn_subumit.text = "登录"
            btn_subumit.background =
                resources.getDrawable(R.drawable.bg_btn_main)
            val xml = resources.getXml(R.drawable.selector_text_pressed_white)
            try {
                val colorStateList: ColorStateList? =
                    ColorStateList.createFromXml(resources, xml)
                if (colorStateList != null) {
                    btn_subumit.setTextColor(colorStateList)
                }
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                xml.close()
            }
            btn_subumit.setOnClickListener {
                startActivity<LoginActivity>()
            }
        } else {
            // finish() below closes this screen, so the login screen replaces it rather than
            // stacking on top.
            startActivity<LoginActivity>()

            ToastUtils.showLong("请先登录")
            finish()

        }
    }

    override fun onEmpty() {

    }

    /**
     * Called by the presenter when the user-info request fails; the screen keeps whatever it
     * showed before.
     */
    override fun onError() {

    }


    /**
     * Starts at 0, so the first back press only prompts, because the current time minus 0 is far
     * above 3000.
     */
    private var lastTime: Long = 0
    override fun onBackPressed() {
        // Example: with a press at time t, a second press at t+2000 exits, while one at t+4000
        // prompts again and restarts the window.
        if (System.currentTimeMillis() - lastTime < 3000) {
            super.onBackPressed()
        } else {
            lastTime = System.currentTimeMillis()
            ToastUtils.showShort("再按一次退出")
        }
    }

    /**
     * Delivered on the main thread and reachable only while the registration made in initAll is
     * active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusUtils.EventMessage<*>) {
        event.code
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.getIntExtra("index", 0)!!
    }
}
