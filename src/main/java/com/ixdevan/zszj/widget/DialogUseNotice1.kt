/*
 * Works like DialogUseNotice but routes four views to one callback: the agree and not-agree
 * buttons and the tv_pro and tv_pro2 texts. Back press and outside touches cannot close it, and it
 * is centred at the display width minus 200 px. Nothing here dismisses it. The caller closes it
 * after agree or not-agree and can keep it open when a tv_pro text is tapped.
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
class DialogUseNotice1(var mContext: Context, var mActionListener: (View) -> Unit) :
    Dialog(mContext, R.style.mydialogstyle), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_use_notice1_layout)
        // The ?. skips any id that findViewById does not find in the layout, so no listener is set
        // instead of the call throwing.
        findViewById<TextView>(R.id.btn_agree)?.setOnClickListener(this)
        findViewById<TextView>(R.id.btn_not_agree)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_pro2)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_pro)?.setOnClickListener(this)

        //设置窗口大小
        val windowManager = (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        val defaultDisplay = windowManager.defaultDisplay
        val params:WindowManager.LayoutParams = window.attributes
        params.width = defaultDisplay.width - 200//这里设置大小
        params.height = WindowManager.LayoutParams.WRAP_CONTENT//这里设置高度
        window.setGravity(Gravity.CENTER)
        window.attributes = params

        setCancelable(false)//不可取消
        setCanceledOnTouchOutside(false)// 外部点击不取消
    }

    override fun onClick(v: View?) {
         // The callback receives the clicked view itself and must tell the four views apart by id.
         mActionListener.invoke(v!!)
    }
}
