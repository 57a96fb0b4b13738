package com.ixdevan.zszj.ui.safe

import android.content.Intent
import android.net.Uri
import android.view.View
import com.ixdevan.zszj.R
import com.ixdevan.zszj.TestSupport
import com.ixdevan.zszj.ui.home.AddLocationActivity
import com.ixdevan.zszj.ui.main.MainActivity
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.fragment_safe.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SafeFragmentTest {
    @Test
    fun addLocationDialAndUsageNotice() {
        TestSupport.useServer()
        TestSupport.login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.idle()
        main.tab3.performClick()
        main.rl_1.performClick()
        assertEquals(AddLocationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.rl_2.performClick()
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:110"), dial.data)
        for (button in listOf(R.id.btn_cancel, R.id.btn_confirm)) {
            main.ll_use_tip.performClick()
            val notice = ShadowDialog.getLatestDialog()
            assertTrue(notice.isShowing)
            notice.findViewById<View>(button).performClick()
            assertFalse(notice.isShowing)
        }
    }
}
