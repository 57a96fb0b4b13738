package com.ixdevan.zszj.ui.findlist.result.map

import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity2
import com.ixdevan.zszj.util.StatusBarUtil

import kotlinx.android.synthetic.main.activity_map.*

/**
 * Shows one find result: address and IP as text, and a marker at "Lat"/"Lng" when both are
 * numbers.
 */
class MapActivity : BaseActivity2() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_map
    }

    override fun initAll() {
        StatusBarUtil.setLightMode(this)
        tv_title.text = "位置详情"
    }

    override fun setListener() {
        iv_left.setOnClickListener { finish() }
    }

    override fun processLogic() {
        tv_address.text = intent.getStringExtra("addr") ?: ""
        tv_ip.text = "IP：" + (intent.getStringExtra("ip") ?: "")
        val lat = intent.getStringExtra("Lat")?.toDoubleOrNull()
        val lng = intent.getStringExtra("Lng")?.toDoubleOrNull()
        if (lat != null && lng != null) {
            val latLng = LatLng(lat, lng)
            val option = MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.wz_icon_ad))
            map_view.map.addOverlay(option)
            map_view.map.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                    MapStatus.Builder().target(latLng).zoom(16f).build()))
        }
    }

    override fun onResume() {
        super.onResume()
        map_view.onResume()
    }

    override fun onPause() {
        super.onPause()
        map_view.onPause()
    }

    override fun onDestroy() {
        map_view.onDestroy()
        super.onDestroy()
    }
}
