/*
 * Exercises the location tab inside MainActivity. The first fix centres the map on the user, draws
 * the user's and friends' markers, fills name, time and address, and uploads the fix; tapping a
 * friend's marker switches the panel to that friend and lets the history route open for them. The
 * second test follows a denied permission, a fix with no position, and sharing switched off
 * through MMKV, then the reset button once permission is granted. Fixes are injected through the
 * system LocationManager shadow, and uploads are read back from the test server.
 */
package com.ixdevan.zszj.ui.location

import android.Manifest.permission.*
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.location.*
import android.view.View
import android.widget.TextView
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.Marker
import com.ixdevan.zszj.*
import com.ixdevan.zszj.TestSupport.call
import com.ixdevan.zszj.ui.main.MainActivity
import com.ixdevan.zszj.ui.main.UserBean
import com.tencent.mmkv.MMKV
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class LocationFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Builds MainActivity and returns the LocationFragment it added; idle lets the fragment
     * transactions run first.
     */
    private fun start(): LocationFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.idle()
        return main.supportFragmentManager.fragments.first { it is LocationFragment } as LocationFragment
    }

    /**
     * Feeds one GPS fix to the shadow LocationManager, then runs the main looper so the fragment
     * handles it.
     */
    private fun fix(lat: Double, lng: Double) {
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER)
            .apply { latitude = lat; longitude = lng })
        TestSupport.idle()
    }

    private fun LocationFragment.text(id: Int) = view!!.findViewById<TextView>(id).text.toString()

    /**
     * Lists the latitudes the server holds for the user from the epoch until now, as the strings
     * it stores. For example, uploads(me) == listOf("30.5") means exactly one upload.
     */
    private fun uploads(u: UserBean) = SimpleDateFormat("yyyy-MM-dd HH:mm").run {
        call("/Api/Map/getAccordingTimeSelect", u.token, "user_id" to u.id, "start_time" to format(Date(0)), "end_time" to format(Date()))
    }.getJSONArray("data").map { (it as Map<*, *>)["latitude"] }

    @Test
    fun firstFixShowsMeAndFriendsAndUploads() {
        val me = TestSupport.login()
        val friend = TestSupport.account()
        TestSupport.befriend(me, friend)
        call("/Api/Map/addLongitudeLatitude", friend.token, "longitude" to "114.3", "latitude" to "30.6")
        // Permissions are granted before the fragment starts, so it can begin locating without
        // asking.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        val f = start()
        fix(30.5, 114.2)
        val map = f.mBaiduMap!!
        // Two markers: the user at the fix and the friend at the friend's last uploaded point.
        TestSupport.waitFor { map.overlays.size == 2 }
        assertEquals("我自己", f.text(R.id.tv_user_name))
        // Sixteen characters of digits, dashes, colons and spaces fit a yyyy-MM-dd HH:mm
        // timestamp.
        assertTrue(f.text(R.id.tv_time).matches(Regex("[-: \\d]{16}")))
        assertEquals(30.5, map.mapStatus.target.latitude, 1e-9)
        TestSupport.waitFor { uploads(me) == listOf("30.5") }

        // The friend's marker follows the user's own at index 1; tapping it fills the panel with
        // the friend's name and an address built from the latitude.
        map.onMarkerClickListener.onMarkerClick(map.overlays[1] as Marker)
        assertEquals(friend.user_name, f.text(R.id.tv_user_name))
        assertTrue(f.text(R.id.tv_now_address).startsWith("北纬30.6"))
        f.view!!.findViewById<View>(R.id.btn_history_route).performClick()
        val open = shadowOf(f.activity).nextStartedActivity
        assertEquals(HistoryRouteActivity::class.java.name, open.component!!.className)
        // The history screen receives the friend's id, the friend's name and an empty head extra.
        assertEquals(listOf(friend.id, friend.user_name, ""), listOf("user_id", "user_name", "user_head").map { open.getStringExtra(it) })
        f.activity!!.supportFragmentManager.beginTransaction().remove(f).commitNow()
        // Removing the fragment detaches its marker listener from the map.
        assertNull(map.onMarkerClickListener)
    }

    @Test
    fun deniedNoFixSwitchedOffNoUploadResetRedraws() {
        val me = TestSupport.login()
        // Location sharing is switched off before start, so the fix below must not be uploaded.
        MMKV.defaultMMKV().encode("open_location", false)
        val f = start()
        val asked = shadowOf(f.activity).lastRequestedPermission
        // Answers the activity's own permission request with both location permissions denied.
        f.activity!!.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED))
        fix(30.5, 114.2)
        val map = f.mBaiduMap!!
        f.mListener.onReceiveLocation(BDLocation().apply { locType = 63 }) // network exception: no fix
        // A callback without a position leaves the location service stopped and the map without
        // markers.
        assertFalse(MyApplication.getInstance().locationService.isStart)
        assertTrue(map.overlays.isEmpty())
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        // After the grant, the reset button draws the user's marker again.
        f.view!!.findViewById<View>(R.id.iv_reset_location).performClick()
        assertEquals(1, map.overlays.size)
        MMKV.defaultMMKV().encode("open_location", true)
        fix(31.0, 115.0)
        TestSupport.waitFor { uploads(me).isNotEmpty() }
        // Only the fix taken after sharing was switched back on, at 31.0, reached the server; the
        // earlier 30.5 fix was never uploaded.
        assertEquals(listOf("31.0"), uploads(me))
        // A new fix does not move the camera, which still targets the first fix until reset is
        // pressed.
        assertEquals(30.5, map.mapStatus.target.latitude, 1e-9)

        f.view!!.findViewById<View>(R.id.iv_reset_location).performClick()
        assertEquals(31.0, map.mapStatus.target.latitude, 1e-9)
    }
}
