/*
 * Dialog for choosing one of two payment options and confirming the choice. Tapping a row marks
 * its radio image selected, clears the other one and records the type. The confirm button passes
 * that type to mActionListener and closes the dialog.
 */
package com.ixdevan.zszj.widget

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseDialog
import com.ixdevan.zszj.util.utilcode.ToastUtils

import org.jetbrains.anko.imageResource

class DialogBuyVip(var mContext: Context, var mActionListener : (type: Int) -> Unit) : BaseDialog(mContext, R.style.custom_dialog) {
    /**
     * Stays -1 until a row is tapped; ll_ali_pay sets 1 and ll_wx_pay sets 2.
     */
    private var pay_type = -1
    override fun show() {
        super.show()
        val lp = window.attributes
        // Unlike the other dialogs, this window wraps its content instead of taking a share of the
        // screen width.
        lp.width =ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height =  ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        window.setGravity(Gravity.CENTER)
    }

    override fun getLayoutRes(): Int = R.layout.dialog_buy_vip
    override fun initLogic() {

    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.btn_confirm_buy).setOnClickListener {
            // Confirming before any row is chosen shows a toast and leaves the dialog open.
            if(pay_type==-1){
                ToastUtils.showShort("请选择支付方式")
                return@setOnClickListener
            }
            mActionListener(pay_type)
            dismiss()

        }
        findViewById<LinearLayout>(R.id.ll_ali_pay).setOnClickListener {
            findViewById<ImageView>(R.id.iv_ali).imageResource = R.mipmap.radio_s
            findViewById<ImageView>(R.id.iv_wx).imageResource = R.mipmap.radio_n
            pay_type =1
        }
        findViewById<LinearLayout>(R.id.ll_wx_pay).setOnClickListener {
            findViewById<ImageView>(R.id.iv_wx).imageResource = R.mipmap.radio_s
            findViewById<ImageView>(R.id.iv_ali).imageResource = R.mipmap.radio_n
            pay_type =2
        }
    }

    override fun processLogic() {

    }

}
