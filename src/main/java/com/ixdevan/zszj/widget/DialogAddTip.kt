/*
 * Dialog that asks for a phone number and passes it to mActionListener on confirm, while cancel
 * just closes it. After super.show() runs, show() resizes the window to 80% of the screen width
 * and centers it. The listener is wired up in setListener().
 */
package com.ixdevan.zszj.widget

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText

import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseDialog
import com.ixdevan.zszj.util.utilcode.ToastUtils

class DialogAddTip(var mContext: Context, var mActionListener: (phone: String) -> Unit) : BaseDialog(mContext, R.style.custom_dialog) {


    override fun show() {
        super.show()

        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width
        val lp = window.attributes
        // For a 1080-pixel-wide display, the dialog is 864 pixels wide.
        lp.width = (width * 0.8).toInt()
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        window.setGravity(Gravity.CENTER)
    }

    override fun setListener() {
        findViewById<Button>(R.id.btn_cancel).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            val tel = findViewById<EditText>(R.id.et_input_phone)
            // An empty field shows a toast and keeps the dialog open without calling the listener.
            if(TextUtils.isEmpty(tel.text.toString())){
                ToastUtils.showShort("请输入手机号")
                return@setOnClickListener
            }
            // The listener runs before dismiss(), so it sees the text while the dialog is still
            // showing.
            mActionListener(findViewById<EditText>(R.id.et_input_phone).text.toString())
            dismiss()

        }

    }

    override fun getLayoutRes(): Int = R.layout.dialog_add_tip

    override fun initLogic() {

    }

    override fun processLogic() {

    }




}
