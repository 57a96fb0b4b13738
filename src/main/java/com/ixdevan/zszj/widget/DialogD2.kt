/*
 * Shows a nickname input dialog that opens the soft keyboard during setup and reports the result
 * through the callback passed in. On confirm the callback gets the typed text, and on close it
 * gets the fixed string "zz取消st". Both buttons hide the keyboard and dismiss. The dismiss override
 * hides it again, so the keyboard also closes when the dialog goes away by other means. show
 * resizes the window only after super.show has run.
 */
package com.ixdevan.zszj.widget

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseDialog
import com.ixdevan.zszj.util.utilcode.KeyboardUtils
import com.ixdevan.zszj.util.utilcode.StringUtils
import com.ixdevan.zszj.util.utilcode.ToastUtils
import kotlinx.android.synthetic.main.dialog_d2.*

class DialogD2(var mContext: Context, var title: String, mActionListener: (String) -> Unit) :
    BaseDialog(mContext, R.style.custom_dialog) {
    var mActionListener: (String) -> Unit = mActionListener
    override fun getLayoutRes(): Int {
        return R.layout.dialog_d2
    }

    override fun initLogic() {
        KeyboardUtils.showSoftInput(et_d01)

    }

    override fun processLogic() {

    }

    override fun setListener() {
        btn_d1.setOnClickListener {
            // Empty input keeps the dialog open and shows a toast, and the listener is not called.
            if (StringUtils.isEmpty(et_d01.text.toString())) {
                ToastUtils.showLong("请输入昵称")
                return@setOnClickListener
            }
            mActionListener.invoke(et_d01.text.toString())
            KeyboardUtils.hideSoftInput(et_d01)

            dismiss()
        }
        tv_close.setOnClickListener {
            // Callers tell a cancel from a nickname by comparing the result with this exact
            // string.
            mActionListener.invoke("zz取消st")
            KeyboardUtils.hideSoftInput(et_d01)
            dismiss()
        }
    }

    override fun dismiss() {
        KeyboardUtils.hideSoftInput(et_d01)
        super.dismiss()
    }

    override fun show() {
        super.show()
        //设置窗口大小
        val windowManager = (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        val defaultDisplay = windowManager.defaultDisplay
        val params: WindowManager.LayoutParams = window.attributes
        // The width is 80% of the display width, so a 1080 px display gives 864 px. The height
        // follows the content.
        params.width = (defaultDisplay.width * 0.8).toInt()//这里设置大小
        params.height = WindowManager.LayoutParams.WRAP_CONTENT//这里设置高度
        window.attributes = params
        window.setGravity(Gravity.CENTER)
    }
}
