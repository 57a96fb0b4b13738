package com.ixdevan.zszj.ui.mine

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import android.widget.VideoView
import com.ixdevan.zszj.R
import com.ixdevan.zszj.TestSupport
import com.ixdevan.zszj.base.WebViewActivity
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.ui.course.VideoCourseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmallScreensTest {
    @Before
    fun setUp() {
        TestSupport.useServer()
        TestSupport.login()
    }

    @Test
    fun webViewLoadsItsUrlAndVideoPlaysTheCourse() {
        val url = UrlUtils().userRule
        val web = Robolectric.buildActivity(WebViewActivity::class.java, Intent().putExtra("url", url)).setup().get()
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        val video = Robolectric.buildActivity(VideoCourseActivity::class.java).setup().get()
        assertEquals(UrlUtils().video, shadowOf(video.findViewById<VideoView>(R.id.video_view)).videoPath)
    }

    @Test
    fun adviceIsRequiredThenSent() {
        val advice = Robolectric.buildActivity(AddAdviceActivity::class.java).setup().get()
        advice.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("请输入您要反馈的问题", TestSupport.latestToast())
        assertFalse(advice.isFinishing)
        advice.findViewById<EditText>(R.id.et_advice).setText("定位不准")
        advice.findViewById<View>(R.id.btn_submit).performClick()
        TestSupport.waitForToast("提交成功")
        TestSupport.waitFor { advice.isFinishing }
    }

    @Test
    fun serviceCopiesWeChatId() {
        val service = Robolectric.buildActivity(ServiceActivity::class.java).setup().get()
        service.findViewById<View>(R.id.btn_copy).performClick()
        val clip = (service.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(service.findViewById<TextView>(R.id.tv_wx).text.toString(), clip.getItemAt(0).text.toString())
        assertEquals("复制成功", TestSupport.latestToast())
    }

    @Test
    fun ruleScreenOpensRulePagesAndShowsVersion() {
        val rule = Robolectric.buildActivity(RuleActivity::class.java).setup().get()
        val urls = UrlUtils()
        mapOf(R.id.privity_rule to urls.privacyRule, R.id.user_rule to urls.userRule, R.id.charge_rule to urls.memberPayRule)
            .forEach { (id, url) ->
                rule.findViewById<View>(id).performClick()
                val page = shadowOf(rule).nextStartedActivity
                assertEquals(WebViewActivity::class.java.name to url, page.component!!.className to page.getStringExtra("url"))
            }
        assertEquals("V 1.0.0", rule.findViewById<TextView>(R.id.tv_now_version).text.toString())
    }
}
