/*
 * Walks MainActivity's bottom tabs. It checks the pending-application badge refreshed on resume,
 * tab selection kept in step with the pager in both directions, the status-bar light flag per
 * page, and the press-back-twice exit.
 */
package com.ixdevan.zszj.ui.main

import android.view.View
import android.view.ViewGroup
import com.ixdevan.zszj.TestSupport
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.fragment_mine.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun tabsStatusBarApplyCountAndBack() {
        TestSupport.useServer()
        val me = TestSupport.login()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        TestSupport.idle()
        TestSupport.call("/Api/Map/sendFriendsMessage", TestSupport.account().token, "mobile" to me.user_name)
        // The application is sent after the first load, so pause and resume make the screen fetch
        // the count again.
        screen.pause().resume()
        // The dot on the fourth tab is the second child of its first child, and it appears
        // together with the count.
        val dot = (main.tab4.getChildAt(0) as ViewGroup).getChildAt(1)
        TestSupport.waitFor("apply count") { main.tv_apply_count?.visibility == View.VISIBLE }
        assertEquals("1", main.tv_apply_count.text.toString())
        assertEquals(View.VISIBLE, dot.visibility)

        // The list has no tab2, so list index i matches pager page i.
        val tabs = listOf(main.tab0, main.tab1, main.tab3, main.tab4)
        val dark = { main.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0 }
        // Visits pages in a mixed order, so each selection is checked against a different previous
        // page.
        for (i in listOf(2, 0, 3, 1)) {
            tabs[i].performClick()
            assertEquals(i, main.sp_main.currentItem)
            assertEquals(listOf(i), tabs.indices.filter { tabs[it].isSelectedButton })
            // Only page 0 clears the light status-bar flag; every other page sets it.
            assertEquals(i != 0, dark())
        }
        // Moving the pager directly must also move the tab selection.
        main.sp_main.currentItem = 3
        assertEquals(listOf(3), tabs.indices.filter { tabs[it].isSelectedButton })

        // The first back press only warns; the second finishes the activity.
        main.onBackPressed()
        assertEquals("再按一次退出", TestSupport.latestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
