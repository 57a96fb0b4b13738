package com.ixdevan.zszj.widget

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixdevan.zszj.R
import com.ixdevan.zszj.TestSupport
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private fun Dialog.tap(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun dialogsReachTheirListeners() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        val taps = mutableListOf<Any>()
        val tip = DialogAddTip(activity) { taps += it }.apply { show(); tap(R.id.btn_confirm) }
        assertEquals("请输入手机号", TestSupport.latestToast())
        assertTrue(tip.isShowing && taps.isEmpty())
        tip.findViewById<EditText>(R.id.et_input_phone).setText("138")
        tip.tap(R.id.btn_confirm)
        assertEquals(listOf("138"), taps)
        assertFalse(tip.isShowing)

        val progress = MyProgressDialog(activity).apply { show(); setText("上传中") }
        assertEquals("上传中", progress.findViewById<TextView>(R.id.tv_content).text.toString())
        assertTrue(MyProgressDialog2(activity).apply { show() }.isShowing)

        taps.clear()
        val notice = DialogUseNotice(activity) { taps += it.id }.apply { show() }
        notice.tap(R.id.btn_agree_use)
        notice.tap(R.id.btn_out_application)
        assertEquals(listOf(R.id.btn_agree_use, R.id.btn_out_application), taps)
        assertTrue(notice.isShowing)
    }
}
