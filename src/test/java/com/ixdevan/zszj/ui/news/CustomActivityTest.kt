package com.ixdevan.zszj.ui.news

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.ixdevan.zszj.TestSupport
import com.ixdevan.zszj.ui.news.custom.CustomActivity
import com.ixdevan.zszj.ui.news.detail.NewsDetailActivity
import kotlinx.android.synthetic.main.activity_custom.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CustomActivityTest {
    @Test
    fun requiredFieldsImagesAndSubmit() {
        TestSupport.useServer()
        val user = TestSupport.login()
        val custom = Robolectric.buildActivity(CustomActivity::class.java).setup().get()
        val shadow = shadowOf(custom)
        val editor = shadowOf(custom.re)
        // RichEditor runs its scripts only once its page has loaded
        editor.webViewClient.onPageFinished(custom.re, "file:///android_asset/editor.html")
        TestSupport.idle(200)
        val png = File(custom.cacheDir, "a.png")
        png.outputStream().use { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        fun submit() = custom.btn_subumit.performClick().let { TestSupport.latestToast() }
        fun pick(button: View, request: Int) {
            button.performClick()
            val started = shadow.nextStartedActivityForResult
            assertEquals(Intent.ACTION_PICK to request, started.intent.action to started.requestCode)
            shadow.receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        }

        assertEquals("请输入昵称", submit())
        custom.et_content_nickname.setText("小明")
        assertEquals("请输入标题", submit())
        custom.et_content_title.setText("找人")
        assertEquals("请上传图片", submit())
        pick(custom.iv, 999)
        TestSupport.waitFor { submit() == "请输入内容" }
        pick(custom.iv_insert_image, 888)
        TestSupport.waitFor { "${editor.lastEvaluatedJavascript}".contains("RE.insertImage('${TestSupport.server.baseUrl()}/Uploads/img/") }

        custom.re.html = "<p>x</p>"
        submit()
        TestSupport.waitFor { custom.isFinishing }
        val detail = shadow.nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name to 2, detail.component!!.className to detail.getIntExtra("from", 0))
        val link = TestSupport.call("/api/LinkApi/locationLog", user.token).getJSONArray("data").getJSONObject(0)
        assertEquals(link.getString("id"), detail.getStringExtra("id"))
        assertEquals(link.getString("share_url"), detail.getStringExtra("share_url"))
    }
}
