/*
 * Shows one user's recorded positions over a chosen time window as markers on a Baidu map. initAll
 * reads the user from the intent extras, fills the header and sets a default window ending now.
 * setListener wires two time pickers that rewrite the window and its labels, plus a button that
 * reloads. processLogic loads once on open, and getHistoryRouteList posts the user and window,
 * clears the map, drops one marker per returned point and zooms to fit them all.
 */
package com.ixdevan.zszj.ui.location

import android.graphics.Color
import android.view.View

import com.alibaba.fastjson.JSON
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.ixdevan.zszj.MyApplication
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity2
import com.ixdevan.zszj.net.Net
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.util.ImageLoader
import com.ixdevan.zszj.util.utilcode.TimeUtils
import com.ixdevan.zszj.util.utilcode.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_history_route.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class HistoryRouteActivity : BaseActivity2() {
    /**
     * Taken from location_map in initAll; each successful route response clears it and redraws it.
     */
    private var mBaiduMap: BaiduMap? = null
    /**
     * Sent as user_id with every route request and compared with the signed-in user's id to pick
     * the header text.
     */
    private var user_id = ""
    private var user_name = ""
    private var user_head = ""
    /**
     * Rebuilt on each tap of its label, so the picker always opens at the current startTime or
     * endTime.
     */
    var startTimeView: TimePickerView? = null
    var endTimeView: TimePickerView? = null
    /**
     * Seeded in initAll and replaced by the picker callbacks; each change rewrites the matching
     * label in the yyyy-MM-dd HH:mm format.
     */
    var startTime: Date? = null
    var endTime: Date? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_history_route
    }

    override fun initAll() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.5f).init()
        // The launching screen must supply all three extras, because they are assigned to non-null
        // String fields.
        user_id=intent.getStringExtra("user_id")
        user_name=intent.getStringExtra("user_name")
        user_head=intent.getStringExtra("user_head")
        ImageLoader.loadHead(mContext,iv_user_head,user_head)
        // When the route shown is the signed-in user's own, a fixed label replaces the passed
        // name.
        if(user_id==MyApplication.getInstance().user.id){
            tv_user_name.setText("我自己")
        }else{
            tv_user_name.setText(user_name)
        }




        endTime= Date()
        // 1000*60*60*4 is 14,400,000 ms, so opening the screen at 14:30 gives a window from 10:30
        // to 14:30.
        var instance =Calendar.getInstance()
        instance.time = endTime
        // default range: the last four hours
        startTime = Date(instance.timeInMillis - 1000*60*60*4)
        // The labels keep minute precision, and these strings are what the route request sends.
        tv_start_time.setText((TimeUtils.date2String(startTime,SimpleDateFormat("yyyy-MM-dd HH:mm"))))
        tv_end_time.setText((TimeUtils.date2String(endTime,SimpleDateFormat("yyyy-MM-dd HH:mm"))))

        mBaiduMap = location_map.map
        // Hides the map's built-in zoom buttons.
        location_map.showZoomControls(false)

    }

    override fun setListener() {
        iv_finish.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        tv_start_time.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var selectedDate =Calendar.getInstance()
                // The type array shows year, month, day, hour and minute, and hides seconds.
                selectedDate.setTime(startTime)
                startTimeView = TimePickerBuilder(this@HistoryRouteActivity, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date?, v: View?) {//选中事件回调
                        // Only the start value and its label change here; the map is not reloaded
                        // until see_route is tapped.
                        startTime = date
                        tv_start_time.setText((TimeUtils.date2String(startTime,SimpleDateFormat("yyyy-MM-dd HH:mm"))))
                    }
                })
                    .setType(booleanArrayOf(true, true, true, true, true, false))
                    .setLabel("年", "月", "日",
                        "时", "分", "")
                    .isCenterLabel(true)
                    .setDividerColor(Color.DKGRAY)
                    .setContentTextSize(16)
                    .setCancelColor(resources.getColor(R.color.color_99))
                    .setSubmitColor(resources.getColor(R.color.color_main))
                    .setTextColorCenter(resources.getColor(R.color.color_text))
                    .setDate(selectedDate)
                    .setDecorView(null)
                    .build()

                startTimeView?.show()
            }
        })
        tv_end_time.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var selectedDate =Calendar.getInstance()
                // Mirrors the start picker, but reads and writes endTime and tv_end_time.
                selectedDate.setTime(endTime)
                endTimeView = TimePickerBuilder(this@HistoryRouteActivity, object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date?, v: View?) {//选中事件回调
                        endTime = date
                        tv_end_time.setText((TimeUtils.date2String(endTime,SimpleDateFormat("yyyy-MM-dd HH:mm"))))
                    }
                })
                    .setType(booleanArrayOf(true, true, true, true, true, false))
                    .setLabel("年", "月", "日",
                        "时", "分", "")
                    .isCenterLabel(true)
                    .setDividerColor(Color.DKGRAY)
                    .setContentTextSize(16)
                    .setCancelColor(resources.getColor(R.color.color_99))
                    .setSubmitColor(resources.getColor(R.color.color_main))
                    .setTextColorCenter(resources.getColor(R.color.color_text))
                    .setDate(selectedDate)
                    .setDecorView(null)
                    .build()
                endTimeView?.show()
            }
        })
        // Re-queries the route using whatever the two labels show now.
        see_route.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                getHistoryRouteList()
            }
        })
    }

    override fun processLogic() {
        // The first load uses the default four-hour window set in initAll.
        getHistoryRouteList()
    }

    /**
     * Posts the user and the window to the history-route endpoint, then redraws the map from the
     * returned list of points.
     */
    private fun getHistoryRouteList() {
        // Times are taken from the label text, not from startTime/endTime.
        Net.post(mContext,UrlUtils().getGetHistoryRoute(), mapOf(
            "user_id" to user_id,
            "start_time" to tv_start_time.text.toString(),
                "end_time" to tv_end_time.text.toString()
        ),object :Net.Callback(mContext,false){
            override fun onSuccess(t: Any?) {
                // Clearing before parsing removes the previous query's markers, so an empty result
                // leaves the map blank.
                mBaiduMap?.clear()
                // Serialising the untyped result back to JSON lets fastjson map it into a typed
                // list of HistoryFootBean.
                val response = JSON.parseArray(JSON.toJSONString(t), HistoryFootBean::class.java)
                if(response.size>0){
                    // The bounds grow to cover every point; for a single point the box has zero
                    // size.
                    val builder = LatLngBounds.Builder()
                    for (point in response) {
                        val latLng = LatLng(point.latitude.toDouble(), point.longitude.toDouble())
                        builder.include(latLng)
                        // Each point gets its own marker; nothing draws a line joining them.
                        var bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.wz_icon_ad)
                        val options = MarkerOptions().position(latLng).icon(bitmapDescriptor).zIndex(9).draggable(false)
                        mBaiduMap!!.addOverlay(options)
                    }
                    val bounds = builder.build()
                    // Fits the bounds into the map view's current pixel width and height.
                    val u = MapStatusUpdateFactory.newLatLngBounds(bounds, location_map.width, location_map.height)
                    mBaiduMap?.animateMapStatus(u)
                }else{
                    // No points were returned, so the user gets a short notice and the map stays
                    // cleared.
                    ToastUtils.showShort("暂无轨迹信息")
                }
            }

            override fun onError(apiException: Throwable?) {
            }

        })
    }
}
