/*
 * Shows the user's own position and friends' positions on a Baidu map, with a detail panel for the
 * selected marker. initAll registers mListener on the shared location service and starts it once
 * location permissions are granted. On the first valid fix after a start or a reset,
 * onReceiveLocation clears the map, draws the user's own marker, centres the camera and asks the
 * presenter for friend locations, which come back through showFriendLocationList as more markers.
 * Every marker stores a UserLocationBean under the "mark" key of its extra bundle; the click
 * handler reads it to fill the panel and to set see_user_id, user_name and user_head, which are
 * the values passed to HistoryRouteActivity.
 */
package com.ixdevan.zszj.ui.location

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.ixdevan.zszj.MyApplication
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseFragment
import com.ixdevan.zszj.util.ImageLoader
import com.ixdevan.zszj.util.location.LocationService
import com.ixdevan.zszj.util.utilcode.TimeUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mmkv.MMKV

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.fragment_location.*
import kotlinx.android.synthetic.main.fragment_location.view.*
import kotlinx.android.synthetic.main.item_mark_layout.view.*

import org.jetbrains.anko.support.v4.startActivity

class LocationFragment : BaseFragment<LocationContract.Present>(), LocationContract.View {
    override fun onError() {
    }

    override fun onEmpty() {
    }

    /**
     * Each call builds a new LocationPresent and attaches this fragment to it, so the calls to
     * getFriendLocations and uploadMyLocation below each go to the presenter returned at that
     * moment.
     */
    override fun getMPresenter(): LocationContract.Present {
        return LocationPresent().apply {
            attachView(this@LocationFragment)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_location
    }

    override fun processLogic() {
    }

    private var locationService: LocationService? = null
    var mBaiduMap: BaiduMap? = null
    private var mOption: LocationClientOption? = null
    /**
     * Last valid fix, 0.0 until the first GPS, network or offline result arrives.
     */
    var myLatitude: Double = 0.0
    var myLongitude: Double = 0.0
    /**
     * The user's own marker comes first, then friends' markers; it is cleared together with the
     * map on each first fix.
     */
    var markerList: MutableList<Marker> = mutableListOf()
    private val markBitmap = mutableListOf<Bitmap>()
    /**
     * While true, the next valid fix redraws the map and recentres it; the reset button sets it
     * back to true.
     */
    var isFirstLocation = true
    /**
     * The user the history button opens; these stay empty until a fix or a marker click fills
     * them.
     */
    var see_user_id: String = ""
    var user_name: String = ""
    var user_head: String = ""
    var is_has_location = false
    /**
     * The listener and options are set before any start, so the first fix is not missed; if either
     * permission is denied the service is never started here.
     */
    override fun initAll() {
        mBaiduMap = location_map.map
        location_map.showZoomControls(false)
        locationService = MyApplication.getInstance().locationService
        locationService?.registerListener(mListener)
        mOption = locationService?.defaultLocationClientOption

        locationService?.setLocationOption(mOption)

        activity?.let { activity ->
            RxPermissions(activity).request(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            ).subscribe {
                if (it) {
                    locationService?.start()
                }

            }
        }
    }

    override fun setListener() {

        // Setting isFirstLocation makes the next fix rebuild the own marker and recentre the map;
        // a running service is asked for one more fix, a stopped one is started.
        iv_reset_location.setOnClickListener {
            activity?.let { activity ->
                RxPermissions(activity).request(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ).subscribe {
                    if (it) {
                        isFirstLocation = true
                        if (locationService?.isStart!!) {
                            locationService?.requestLocation()
                        } else {
                            locationService?.start()
                        }
                    }
                }
            }
        }

        // Works only for markers built in this class, since it casts the "mark" extra to
        // UserLocationBean; returning true consumes the click.
        mBaiduMap?.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                val userInfo = marker.extraInfo.getSerializable("mark") as UserLocationBean
                see_user_id = userInfo.user_id
                user_name = userInfo.name
                user_head = userInfo.head_photo
                ImageLoader.loadHead(mContext, user_avatar, userInfo.head_photo)
                tv_user_name.text = userInfo.name
                tv_time.text = userInfo.create_time
                tv_now_address.text = userInfo.address_info
                return true
            }
        })

        // Opens the history screen at once with the currently selected user, even while a
        // just-started service has not yet reported, so the ids may still be empty.
        btn_history_route.setOnClickListener {
            activity?.let { activity ->
                RxPermissions(activity).request(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ).subscribe {
                    if (it) {
                        if (!is_has_location) {
                            locationService?.start()
                        }
                        startActivity<HistoryRouteActivity>("user_id" to see_user_id, "user_name" to user_name, "user_head" to user_head)
                    }
                }
            }
        }
    }

    var mListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            // This is set before the success check, so a failed fix also counts. After that, the
            // history button no longer starts the service.
            is_has_location = true
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果

            // 获取定位类型、定位错误返回码
            val errorCode = location.locType
            //获取经纬度
            // 更新定位数据
            // Only GPS, network and offline results are fixes; every other type carries no valid
            // coordinates.
            if (errorCode == BDLocation.TypeGpsLocation || errorCode == BDLocation.TypeNetWorkLocation
                    || errorCode == BDLocation.TypeOffLineLocation) {
                myLatitude = location.latitude
                myLongitude = location.longitude
                if (isFirstLocation) {
                    isFirstLocation = false
                    // Removes every overlay, friend markers included, which is why markerList is
                    // emptied below before the own marker is added.
                    mBaiduMap?.clear()
                    val ll = LatLng(myLatitude,
                            myLongitude)
                    // The layout is inflated without a parent and turned into a marker icon with
                    // fromView after the avatar load is requested.
                    val markerView = LayoutInflater.from(mContext).inflate(R.layout.item_mark_layout, null)


                    ImageLoader.loadHead(mContext, markerView.iv_user_avatar, MyApplication.getInstance().user.head_photo)
                    val bitmapDescriptor = BitmapDescriptorFactory
                            .fromView(markerView)

                    val option = MarkerOptions().position(ll).icon(bitmapDescriptor).zIndex(9).draggable(false)

                    val marker = mBaiduMap!!.addOverlay(option) as Marker

                    // The panel starts on the user's own data; the time is the device's current
                    // time to the minute, e.g. 14:05 rather than the fix time.
                    tv_user_name.text = "我自己"
                    tv_now_address.text = location.addrStr
                    tv_time.text = TimeUtils.date2String(Date(), SimpleDateFormat("yyyy-MM-dd HH:mm"))
                    see_user_id = MyApplication.getInstance().user.id
                    user_name = MyApplication.getInstance().user.user_name
                    user_head = MyApplication.getInstance().user.head_photo
                    ImageLoader.loadHead(mContext, user_avatar, user_head)
                    val markerBean = UserLocationBean()
                    markerBean.name = "我自己"
                    markerBean.user_id = MyApplication.getInstance().user.id
                    markerBean.latitude = myLatitude.toString()
                    markerBean.longitude = myLongitude.toString()
                    markerBean.address_info = location.addrStr
                    // Copied back from the text view so the bean and the panel show the same
                    // string.
                    markerBean.create_time = tv_time.text.toString()
                    markerBean.head_photo = MyApplication.getInstance().user.head_photo

                    val bundle = Bundle()
                    //传入我们需要的数据进行序列化
                    bundle.putSerializable("mark", markerBean)
                    marker.extraInfo = bundle
                    markerList.clear()
                    markerList.add(marker)

                    val builder = MapStatus.Builder()
                    // Zoom 14.5 centred on the fix; animated rather than set directly.
                    builder.target(LatLng(myLatitude, myLongitude)).zoom(14.5f)
                    mBaiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))

                    // Kept on the shared user object so other screens can read the latest own
                    // position.
                    MyApplication.getInstance().user.latitude = myLatitude
                    MyApplication.getInstance().user.longtitude = myLongitude
                    // Friend markers are requested only on a first fix, after the map was cleared,
                    // so they are drawn on top of a fresh own marker.
                    activity?.runOnUiThread(object : Runnable {
                        override fun run() {
                            //展示好友位置
                            getMPresenter().getFriendLocations()

                        }
                    })

                }
                // Runs for every fix, not just the first. The upload is skipped only when
                // "open_location" is stored as false; an unset key counts as true.
                activity?.runOnUiThread {
                    if (MMKV.defaultMMKV().decodeBool("open_location", true)) {
                        getMPresenter().uploadMyLocation(myLongitude.toString(), myLatitude.toString())
                    }
                }
            }
        }

        override fun onConnectHotSpotMessage(s: String, i: Int) {
            super.onConnectHotSpotMessage(s, i)
        }

        override fun onLocDiagnosticMessage(locType: Int, diagnosticType: Int, diagnosticMessage: String) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage)
        }
    }

    override fun showFriendLocationList(multiList: MutableList<UserLocationBean>) {
        for (userInfo in multiList) {
            val ll = LatLng(userInfo.latitude.toDouble(),
                    userInfo.longitude.toDouble())
            val markerView = LayoutInflater.from(mContext).inflate(R.layout.item_mark_layout, null)
            // Uses findViewById on the inflated marker view, reaching the same iv_user_avatar as
            // the synthetic access in onReceiveLocation.
            ImageLoader.loadHead(mContext, markerView.findViewById(R.id.iv_user_avatar), userInfo.head_photo)
            val bitmapDescriptor = BitmapDescriptorFactory
                    .fromView(markerView)

            val option = MarkerOptions().position(ll).icon(bitmapDescriptor).zIndex(9).draggable(false)

            val marker = mBaiduMap!!.addOverlay(option) as Marker

            val bundle = Bundle()
            //传入我们需要的数据进行序列化
            bundle.putSerializable("mark", userInfo)
            marker.extraInfo = bundle

            markerList.add(marker)
        }
    }

    override fun uploadSuccess() {
    }


    /**
     * Clears overlays and unregisters the listener so later fixes no longer reach this fragment;
     * the shared service itself is not stopped here.
     */
    override fun onDestroy() {
        super.onDestroy()
        //位置gps服务清除
        mBaiduMap!!.clear()
        locationService!!.unregisterListener(mListener)
        // The fragment's view is already gone here, so the map is reached through the kept root view.
        rootView?.location_map?.onDestroy()
    }

    /**
     * Returns the context held by the base fragment.
     */
    override fun getContext(): Context {
        return mContext
    }
}
