package com.ixdevan.zszj.ui.mine

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.*
import com.ixdevan.zszj.*
import com.ixdevan.zszj.TestSupport.call
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FriendsActivityTest {
    private fun locations(intent: Intent) = Robolectric.buildActivity(FriendLocationActivity::class.java, intent)
        .setup().get().findViewById<RecyclerView>(R.id.location_recycle)

    @Test
    fun friendsListOpensTheFriendsLocationsOrEmpty() {
        val me = TestSupport.login()
        val friend = TestSupport.account()
        TestSupport.befriend(me, friend)
        val a = Robolectric.buildActivity(FriendsActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.friend_recycle)
        TestSupport.waitFor { list.childCount == 1 }
        assertTrue(TestSupport.texts(list).contains(friend.user_name))
        list.getChildAt(0).performClick()
        val open = shadowOf(a).nextStartedActivity
        assertEquals(FriendLocationActivity::class.java.name, open.component!!.className)
        assertEquals(friend.id, open.getStringExtra("user_id"))
        val empty = locations(open)
        TestSupport.waitFor { TestSupport.texts(empty) == listOf("暂无数据") }

        call("/Api/Map/addLongitudeLatitude", friend.token, "longitude" to "114.0", "latitude" to "30.0")
        val rows = locations(open)
        TestSupport.waitFor { TestSupport.texts(rows).contains("北纬30.00000°，东经114.00000°附近") }
        assertTrue(TestSupport.texts(rows).any { it.matches(Regex("[-: \\d]{19}")) })
    }
}
