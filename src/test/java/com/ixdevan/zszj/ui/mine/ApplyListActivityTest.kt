/*
 * Tests the list of applications to see the user's location. Rows show the applicant, the message
 * and the time. Accepting goes through a confirm dialog while refusing does not, and both remove
 * the row and update the server. applyTo makes a new account send an application to the given
 * user; pending and friends read the results back from the server.
 */
package com.ixdevan.zszj.ui.mine

import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.*
import com.ixdevan.zszj.*
import com.ixdevan.zszj.TestSupport.call
import com.ixdevan.zszj.ui.main.UserBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ApplyListActivityTest {
    private fun applyTo(me: UserBean) = TestSupport.account().also { call("/Api/Map/sendFriendsMessage", it.token, "mobile" to me.user_name) }

    private fun pending(u: UserBean) = call("/Api/Map/getCount", u.token).getIntValue("data")

    private fun friends(u: UserBean) = call("/Api/Friends/getFriendsList", u.token).getJSONArray("data").size

    private fun launch() = Robolectric.buildActivity(ApplyListActivity::class.java).setup().get()

    @Test
    fun listsApplicationsAcceptsAfterConfirmAndRefuses() {
        val me = TestSupport.login()
        val first = applyTo(me)
        val second = applyTo(me)
        val list = launch().findViewById<RecyclerView>(R.id.apply_recycle)
        // Newest first, so row 0 is the second applicant.
        TestSupport.waitFor { list.childCount == 2 }
        val row = TestSupport.texts(list.getChildAt(0))
        assertTrue(row.containsAll(listOf(second.user_name, "${second.user_name} 申请查看您的位置")))
        assertTrue(row.any { it.matches(Regex("[-: \\d]{16}")) })
        TestSupport.idle(400)

        // Row 1 is the first applicant; accepting asks for confirmation, and the dialog's positive
        // button label is checked before it is pressed.
        list.getChildAt(1).findViewById<View>(R.id.btn_accept).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
            .run { assertEquals("同意", text); performClick() }
        TestSupport.waitForToast("已同意")
        TestSupport.waitFor { list.childCount == 1 }
        // One application is still pending, and the first applicant now has one friend.
        assertEquals(listOf(1, 1), listOf(pending(me), friends(first)))
        TestSupport.idle(400)

        // Refusing the remaining second applicant needs no dialog.
        list.getChildAt(0).findViewById<View>(R.id.btn_refuse).performClick()
        TestSupport.waitForToast("已拒绝")
        // With no rows left, the list shows only its empty text.
        TestSupport.waitFor { TestSupport.texts(list) == listOf("暂无数据") }
        // A refusal adds no friend.
        assertEquals(listOf(0, 0), listOf(pending(me), friends(second)))
    }

    @Test
    fun loadMoreAppendsTheSecondPage() {
        val me = TestSupport.login()
        // Eleven applications fill a first page of 10 and leave 1 for the next page.
        repeat(11) { applyTo(me) }
        val a = launch()
        val adapter = a.findViewById<RecyclerView>(R.id.apply_recycle).adapter!!
        TestSupport.waitFor { adapter.itemCount == 10 }
        TestSupport.idle(400)
        a.findViewById<SmartRefreshLayout>(R.id.refresh_view).autoLoadMore()
        // Loading more appends the remaining item rather than replacing the page.
        TestSupport.waitFor { adapter.itemCount == 11 }
    }
}
