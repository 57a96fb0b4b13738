/*
 * Shows a confirm and cancel dialog, centred at the display width minus 200 px, that back press
 * and outside touches cannot close. Unlike the other notice dialogs, a click on either button
 * first passes the view to the callback and then dismisses the dialog. The caller only decides
 * what each button means.
 */
package com.ixdevan.zszj.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import com.ixdevan.zszj.R

/**
 * 不可取消，点击后关闭
 */
class DialogUseNotice2(
    var mContext: Context,
    var mActionListener: (View) -> Unit
) :
    Dialog(mContext, R.style.mydialogstyle), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_use_notice2_layout)
        findViewById<Button>(R.id.btn_cancel)?.setOnClickListener(this)
        findViewById<Button>(R.id.btn_confirm)?.setOnClickListener(this)
        //设置窗口大小
        val windowManager = (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        val defaultDisplay = windowManager.defaultDisplay
        val params: WindowManager.LayoutParams = window.attributes
        params.width = defaultDisplay.width - 200//这里设置大小

        params.height = WindowManager.LayoutParams.WRAP_CONTENT//这里设置高度
        window.setGravity(Gravity.CENTER)
        window.attributes = params

        // With cancel disabled, the only way to close the dialog is one of the two buttons.
        setCancelable(false)//不可取消
        setCanceledOnTouchOutside(false)// 外部点击不取消
    }

    override fun onClick(v: View?) {
        mActionListener.invoke(v!!)
        // Dismiss runs after the callback, so the dialog is still showing while the callback runs.
        dismiss()
    }
}
