/*
 * Shows a use-notice dialog with two buttons, centred and sized to the display width minus 200 px.
 * Back press and outside touches cannot close it. Every click on either button passes the clicked
 * view to the callback. Nothing here dismisses the dialog, so the caller decides by view id
 * whether to close it or leave the app.
 */
package com.ixdevan.zszj.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.ixdevan.zszj.R

//使用须知
class DialogUseNotice(var mContext: Context, var mActionListener: (View) -> Unit) :
    Dialog(mContext, R.style.mydialogstyle), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_use_notice_layout)
        findViewById<TextView>(R.id.btn_agree_use)?.setOnClickListener(this)
        findViewById<TextView>(R.id.btn_out_application)?.setOnClickListener(this)

        //设置窗口大小
        val windowManager = (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        val defaultDisplay = windowManager.defaultDisplay
        val params: WindowManager.LayoutParams = window.attributes
        // On a 1080 px wide display the window is 880 px wide.
        params.width = defaultDisplay.width - 200//这里设置大小
        params.height = WindowManager.LayoutParams.WRAP_CONTENT//这里设置高度
        window.setGravity(Gravity.CENTER)
        window.attributes = params

        setCancelable(false)//不可取消
        setCanceledOnTouchOutside(false)// 外部点击不取消
    }

    override fun onClick(v: View?) {
        // Both buttons share this listener, so the callback must switch on v.id.
        mActionListener.invoke(v!!)
    }
}
