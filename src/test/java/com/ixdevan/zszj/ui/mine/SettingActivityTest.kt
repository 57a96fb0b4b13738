package com.ixdevan.zszj.ui.mine

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.ixdevan.zszj.R
import com.ixdevan.zszj.TestSupport
import com.ixdevan.zszj.net.UrlUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @Before
    fun setUp() {
        TestSupport.useServer()
        TestSupport.login()
    }

    private fun launch() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    @Test
    fun entriesOpenEditInfoAndRulePages() {
        val setting = launch()
        val shadow = shadowOf(setting)
        setting.findViewById<View>(R.id.rl_my_info).performClick()
        assertEquals(EditInfoctivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        val urls = UrlUtils()
        mapOf(R.id.rl_secret_rule to urls.privacyRule, R.id.rl_user_rule to urls.userRule, R.id.rl_use_tip to urls.useGide)
            .forEach { (id, url) ->
                setting.findViewById<View>(id).performClick()
                assertEquals(url, shadow.nextStartedActivity.getStringExtra("url"))
            }
        assertEquals("V 1.0.0", setting.findViewById<TextView>(R.id.tv_version_code).text.toString())
    }

    @Test
    fun checkVersionOpensNewerOrSaysUpToDate() {
        val setting = launch()
        val shadow = shadowOf(setting)
        TestSupport.server.setVersion(2)
        setting.findViewById<View>(R.id.rl_check_version).performClick()
        TestSupport.waitFor { shadow.peekNextStartedActivity() != null }
        TestSupport.server.setVersion(1)
        val update = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, update.action)
        assertEquals(TestSupport.server.baseUrl() + "/download/app.apk", update.dataString)
        setting.findViewById<View>(R.id.rl_check_version).performClick()
        TestSupport.waitForToast("当前已是最新版本！")
        assertNull(shadow.nextStartedActivity)
    }

    @Test
    fun locationSwitchIsStoredAndShown() {
        val switch = launch().findViewById<CompoundButton>(R.id.sw_location)
        assertTrue(switch.isChecked)
        switch.performClick()
        assertFalse(launch().findViewById<CompoundButton>(R.id.sw_location).isChecked)
    }
}
