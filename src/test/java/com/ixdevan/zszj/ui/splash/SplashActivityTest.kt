package com.ixdevan.zszj.ui.splash

import android.view.View
import com.ixdevan.zszj.R
import com.ixdevan.zszj.TestSupport
import com.ixdevan.zszj.base.WebViewActivity
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.ui.loginregister.LoginActivity
import com.ixdevan.zszj.ui.main.MainActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Before
    fun setUp() {
        TestSupport.useServer()
    }

    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun tapConsent(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    @Test
    fun firstLaunchAgreeStoresConsentAndGoesOn() {
        val splash = launch()
        tapConsent(R.id.btn_agree)
        val asked = ShadowDialog.getLatestDialog()
        assertFalse(asked.isShowing)
        TestSupport.waitFor("next screen") { splash.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        launch()
        assertSame(asked, ShadowDialog.getLatestDialog())
    }

    @Test
    fun firstLaunchRefuseClosesTheApp() {
        val splash = launch()
        tapConsent(R.id.btn_not_agree)
        assertTrue(splash.isFinishing)
        TestSupport.idle(2000)
        assertNull(shadowOf(splash).nextStartedActivity)
        val asked = ShadowDialog.getLatestDialog()
        launch()
        assertNotSame(asked, ShadowDialog.getLatestDialog())
    }

    @Test
    fun consentLinksOpenTheRulePages() {
        val shadow = shadowOf(launch())
        tapConsent(R.id.tv_pro)
        val agreement = shadow.nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, agreement.component!!.className)
        assertEquals(UrlUtils().userRule, agreement.getStringExtra("url"))
        tapConsent(R.id.tv_pro2)
        assertEquals(UrlUtils().privacyRule, shadow.nextStartedActivity.getStringExtra("url"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun laterLaunchGoesToLoginOrMainByStoredToken() {
        MMKV.defaultMMKV().encode("IS_AGREE_USE_RULE", true)
        val loggedOut = launch()
        TestSupport.waitFor { loggedOut.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(loggedOut).nextStartedActivity.component!!.className)

        TestSupport.login()
        val loggedIn = launch()
        TestSupport.waitFor { loggedIn.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(loggedIn).nextStartedActivity.component!!.className)
    }
}
