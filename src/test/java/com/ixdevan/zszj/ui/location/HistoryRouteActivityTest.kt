/*
 * Checks the history-route screen: its default four-hour window, the markers drawn for points
 * uploaded through the test server, fitting the camera to those points, and a picked window that
 * holds no points. Points are uploaded for the logged-in user before the activity opens. Map
 * overlays are polled with waitFor rather than read at once.
 */
package com.ixdevan.zszj.ui.location

import android.app.*
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.baidu.mapapi.map.MapView
import com.ixdevan.zszj.*
import com.ixdevan.zszj.ui.main.UserBean
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class HistoryRouteActivityTest {
    /**
     * Opens the screen for a given user through the same three extras the location tab passes to
     * it.
     */
    private fun open(id: String, name: String) = Robolectric.buildActivity(HistoryRouteActivity::class.java,
        Intent().putExtra("user_id", id).putExtra("user_name", name).putExtra("user_head", "")).setup().get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun upload(u: UserBean, lat: String, lng: String) =
        TestSupport.call("/Api/Map/addLongitudeLatitude", u.token, "longitude" to lng, "latitude" to lat)

    /**
     * Taps a time label and answers the date dialog with the given day of January 2020 (months are
     * zero-based, so 0 is January). It then answers the time dialog with the given hour and minute
     * 30; day 1 and hour 10 give the label 2020-01-01 10:30.
     */
    private fun pick(a: Activity, label: Int, day: Int, hour: Int) {
        a.findViewById<View>(label).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run { updateDate(2020, 0, day); getButton(BUTTON_POSITIVE).performClick() }
        TestSupport.idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run { updateTime(hour, 30); getButton(BUTTON_POSITIVE).performClick() }
        TestSupport.idle()
    }

    @Test
    fun lastFourHoursAsMarkersFittedToBounds() {
        val me = TestSupport.login()
        upload(me, "30.0", "114.0")
        upload(me, "31.0", "116.0")
        val a = open(me.id, me.user_name)
        // Parsed with the labels' own pattern, end minus start of the default window is exactly 4
        // hours, 14,400,000 ms.
        assertEquals(4 * 3_600_000L, SimpleDateFormat("yyyy-MM-dd HH:mm")
            .run { parse(a.text(R.id.tv_end_time)).time - parse(a.text(R.id.tv_start_time)).time })
        // When the opened id is the logged-in user's own, the name label shows a fixed self label
        // instead of user_name.
        assertEquals("我自己", a.text(R.id.tv_user_name))
        val map = a.findViewById<MapView>(R.id.location_map).map
        // One marker per uploaded point.
        TestSupport.waitFor { map.overlays.size == 2 }
        a.findViewById<View>(R.id.see_route).performClick()
        TestSupport.settle()
        assertEquals(2, map.overlays.size)
        // The camera targets the middle of the two points: (30+31)/2 = 30.5 and (114+116)/2 =
        // 115.0.
        assertEquals("30.5,115.0", map.mapStatus.target.run { "$latitude,$longitude" })
    }

    @Test
    fun pickedRangeWithoutPointsClearsAndToasts() {
        val me = TestSupport.login()
        upload(me, "30.0", "114.0")
        val a = open(me.id, me.user_name)
        val map = a.findViewById<MapView>(R.id.location_map).map
        TestSupport.waitFor { map.overlays.size == 1 }
        // The chosen window lies in 2020, before the point uploaded just now, so the query finds
        // nothing.
        pick(a, R.id.tv_start_time, 1, 10)
        pick(a, R.id.tv_end_time, 2, 12)
        assertEquals("2020-01-01 10:30", a.text(R.id.tv_start_time))
        assertEquals("2020-01-02 12:30", a.text(R.id.tv_end_time))
        a.findViewById<View>(R.id.see_route).performClick()
        TestSupport.waitForToast("暂无轨迹信息")
        assertTrue(map.overlays.isEmpty())
        // For an id that is not the logged-in user's, the passed user_name is shown unchanged.
        assertEquals("Bob", open("0", "Bob").text(R.id.tv_user_name))
    }
}
