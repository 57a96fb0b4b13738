/*
 * Dialog with two actions that depend on the current user's membership, plus a close link. The
 * buttons btn_d1 and btn_d2 send codes 0 and 1 to mActionListener only when MyApplication's user
 * has vip equal to 1; otherwise they show a toast. tv_close always sends 2. Each tap dismisses the
 * dialog.
 */
package com.ixdevan.zszj.widget

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import com.ixdevan.zszj.MyApplication
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseDialog
import com.ixdevan.zszj.util.utilcode.ToastUtils

class DialogD1(var mContext: Context, var title: String, var mActionListener : (type: Int) -> Unit) : BaseDialog(mContext, R.style.custom_dialog) {
    override fun show() {
        super.show()
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width
        val lp = window.attributes
        // Width is 80% of the display width, so a 720-pixel display gives 576.
        lp.width =(width*0.8).toInt()
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        window.setGravity(Gravity.CENTER)
    }

    override fun getLayoutRes(): Int = R.layout.dialog_d1

    override fun initLogic() {
    }

    override fun processLogic() {

    }

    override fun setListener() {
        findViewById<Button>(R.id.btn_d1).setOnClickListener {
            val instance = MyApplication.getInstance()
            instance.user.let {
                if (it.vip!=1){
                    ToastUtils.showLong("会员才能使用此功能，请开通会员")
                }else{
                    mActionListener(0)
                }
            }

           // The dialog closes whether or not the listener ran, so a non-member has to reopen it.
           dismiss()
        }
        findViewById<Button>(R.id.btn_d2).setOnClickListener {
            val instance = MyApplication.getInstance()
            instance.user.let {
                if (it.vip!=1){
                    ToastUtils.showLong("会员才能使用此功能，请开通会员")
                }else{
                    mActionListener(1)
                }
            }
            dismiss()
        }
        findViewById<TextView>(R.id.tv_close).setOnClickListener {
            // Closing also notifies the listener, with code 2, and needs no membership.
            mActionListener(2)
            dismiss()
        }

    }

}
