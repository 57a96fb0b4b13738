/*
 * Hosts the app's four-tab main screen, where bottom NativeTabButtons are paired by index with
 * fragments in a swipeable pager. Both ways of switching pages, setFragmentShow and a swipe, clear
 * every button's selection and then mark the one at the current index. initAll sets things up in
 * order (event registration, tabs, fragments, first page, push alias), because the fragment setup
 * and setFragmentShow dereference mTabButtons. On every resume, and on event code 105, it posts
 * for an apply count that toggles a dot on the last tab and is forwarded to MineFragment.
 */
package com.ixdevan.zszj.ui.main

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.util.Log

import cn.jpush.android.api.JPushInterface

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.ixdevan.zszj.MyApplication
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity2
import com.ixdevan.zszj.net.Net
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.ui.home.HomeFragment
import com.ixdevan.zszj.ui.location.LocationFragment
import com.ixdevan.zszj.ui.mine.MineFragment
import com.ixdevan.zszj.ui.safe.SafeFragment
import com.ixdevan.zszj.util.EventBusUtils
import com.ixdevan.zszj.util.NotificationUtils
import com.ixdevan.zszj.util.utilcode.ToastUtils
import com.ixdevan.zszj.widget.CustomFragmentPagerAdapter
import com.ixdevan.zszj.widget.NativeTabButton
import com.ixdevan.zszj.widget.ScrollViewPager
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity2() {

    private var mFragments: Array<Fragment>? = null
    private var mTabButtons: Array<NativeTabButton>? = null
    /**
     * Time in milliseconds of the last back press that only showed the exit toast; 0 means there
     * has been none yet.
     */
    private var lastTime: Long = 0
    private var mClient: LocationClient? = null
    private var myLocationListener: MyLocationListener? = null
    private var mNotificationUtils: NotificationUtils? = null
    private var notification: Notification? = null
    private lateinit var adapter: CustomFragmentPagerAdapter
    /**
     * title, checkImage and unCheckImage are parallel arrays read with the same index as
     * mTabButtons in initTab, so all three must keep four entries in the page order used by
     * initFragment.
     */
    private var title = intArrayOf(
        R.string.main_tab0,
        R.string.main_tab1, R.string.main_tab3, R.string.main_tab4
    )
    private var checkImage = intArrayOf(
        R.mipmap.tabbar_icon_home_s, R.mipmap.tabbar_icon_ad_s,
        R.mipmap.tabbar_icon_aq_s, R.mipmap.tabbar_icon_me_s
    )
    private var unCheckImage = intArrayOf(
        R.mipmap.tabbar_icon_home_n, R.mipmap.tabbar_icon_ad_n,
        R.mipmap.tabbar_icon_aq_n, R.mipmap.tabbar_icon_me_n
    )

    override fun getLayoutRes(): Int {
        return R.layout.activity_main
    }

    override fun processLogic() {
    }

    override fun setListener() {
    }

    override fun initAll() {
        EventBusUtils.register(this)
        initTab()
        initFragment()
        setFragmentShow(0)
        setAlias()
    }

    /**
     * Returns without doing anything when no user is set; otherwise it registers the user's
     * user_name as this device's push alias.
     */
    private fun setAlias() {
        if (MyApplication.getInstance().user == null) {
            return
        }
        val user_name = MyApplication.getInstance().user.user_name
        JPushInterface.setAlias(this, 3, user_name)
    }

    /**
     * 初始化底部按钮
     */
    fun initTab() {
        // The order of these views fixes each button's index, which must match the page order in
        // initFragment and the arrays above.
        mTabButtons =
            arrayOf(
                findViewById(R.id.tab0) as NativeTabButton,
                findViewById(R.id.tab1) as NativeTabButton,
                findViewById(R.id.tab3) as NativeTabButton,
                findViewById(R.id.tab4) as NativeTabButton
            );
        val size: Int = mTabButtons!!.size
        for (i in 0 until size) {
            mTabButtons!![i].title = getString(title[i])
            mTabButtons!![i].index = i
            mTabButtons!![i].setSelectedImage(resources?.getDrawable(checkImage[i]))
            mTabButtons!![i].setUnselectedImage(resources?.getDrawable(unCheckImage[i]))
        }
    }

    //initial MainFragments
    fun initFragment() {
        val fragments = arrayOf<Fragment>(
            HomeFragment(),
            LocationFragment(),
            SafeFragment(),
            MineFragment()
        )
        mFragments = fragments
        adapter = CustomFragmentPagerAdapter(fragments, supportFragmentManager)
        sp_main.adapter = adapter
        // A limit of 4 covers the three pages beside the current one, so all four fragments stay
        // alive while the user switches tabs.
        sp_main.offscreenPageLimit = 4
        sp_main.setScroll(true);
        // 设置事件监听，支持滑动时间监听。
        sp_main.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Runs for swipes and for programmatic page changes, keeping the button highlight in
            // step; it does not touch the status bar font, which only setFragmentShow sets.
            override fun onPageSelected(position: Int) {
                for (button in mTabButtons!!) {
                    button.isSelectedButton = false
                }
                mTabButtons!![position].isSelectedButton = true
            }

        })
    }

    //method to set fragment show
    fun setFragmentShow(index: Int) {
        // smoothScroll false jumps straight to the page; index must be 0 to 3, or the button
        // lookup below throws.
        sp_main.setCurrentItem(index, false)
        for (button in mTabButtons!!) {
            button.isSelectedButton = false
        }
        mTabButtons!![index].isSelectedButton = true


        // Page 0 gets light status-bar text and every other page dark text, with the same 0.5f
        // passed to ImmersionBar in both branches.
        if (index != 0) {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.5f).init()
        } else {
            ImmersionBar.with(this).statusBarDarkFont(false, 0.5f).init()
        }
    }

    override fun onBackPressed() {
        // Back exits only if the previous toast-showing press was under 3000 ms ago. For example,
        // presses at t=10000 and t=12500 exit, while presses at t=10000 and t=13500 show the toast
        // again and restart the window.
        if (System.currentTimeMillis() - lastTime < 3 * 1000) {
            super.onBackPressed();
        } else {
            lastTime = System.currentTimeMillis();
            ToastUtils.showShort("再按一次退出");
        }
    }


    /**
     * 初始化定位
     */
    fun initLocation() {
        myLocationListener = MyLocationListener()
        mClient = LocationClient(this)
        val option = LocationClientOption()
        // Requests a fix every 2000 ms in bd09ll coordinates, with address details and GPS
        // enabled.
        option.scanSpan = 2000
        option.coorType = "bd09ll"
        //包含详细位置信息
        option.setIsNeedAddress(true)
        //是否打开gps进行定位
        option.isOpenGps = true
        mClient?.setLocOption(option)
        mClient?.registerLocationListener(myLocationListener)

        // On Android O and later the notification comes from NotificationUtils' channel builder,
        // since notifications there need a channel. Older versions use a plain builder whose tap
        // reopens MainActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //适配android8.0以上notification适配修改
            mNotificationUtils = NotificationUtils(this)
            var androidChannelNotification :Notification.Builder? =
                mNotificationUtils?.getAndroidChannelNotification("掌上足迹", "后台定位")
            notification = androidChannelNotification!!.build()
        } else {
            val resultPendingIntent = PendingIntent.getActivity(
                this,
                0,
                Intent(
                    this,
                    MainActivity::class.java
                ),
                0
            )
            val builder = Notification.Builder(this)
                .setContentIntent(resultPendingIntent)
                .setContentTitle("掌上足迹")
                .setSmallIcon(R.mipmap.icon_logo)
                .setContentText("后台定位")
                .setWhen(System.currentTimeMillis())
            notification = builder.build()
        }

        //设置通知
        notification?.defaults = Notification.DEFAULT_SOUND
        //将位置更新设置为Service
        mClient!!.enableLocInForeground(1, notification)
        mClient!!.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initAll, so the destroyed activity stops receiving
        // events.
        EventBusUtils.unregister(this)
    }

    /**
     * 获取申请信息
     */
    fun getApplyInfoCount() {
        Net.post(mContext, UrlUtils().getApplyCount, emptyMap(), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // The response body must be a plain integer string, or parseInt throws. A count of
                // 0 hides the dot. Index 3 is MineFragment, following the order in initFragment.
                var applyInfoCount = Integer.parseInt(t.toString());
                if (applyInfoCount > 0) {
                    tab4.setDotVisible()
                } else {
                    tab4.setDotGone();
                }
                (mFragments?.get(3) as MineFragment).setApplyCount(applyInfoCount);
            }

            override fun onError(apiException: Throwable?) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the apply count every time the screen comes back to the foreground.
        getApplyInfoCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusUtils.EventMessage<Any>) {
        // Only code 105 triggers a refresh, and other codes are ignored; ThreadMode.MAIN lets the
        // callback chain touch tab4 safely from the event.
        if (event.code==105){
            getApplyInfoCount()
        }
    }

    class MyLocationListener : BDAbstractLocationListener() {
        /**
         * Only logs latitude and longitude; the fix is neither stored nor passed on.
         */
        override fun onReceiveLocation(bdLocation: BDLocation) {
            //Receive Location
            Log.e("++++++", bdLocation.latitude.toString() + "++" + bdLocation.longitude.toString());

        }
    }
}
