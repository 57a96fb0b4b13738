/*
 * Shows a progress dialog built from dialog_my_progress, with empty hooks and no listeners.
 * setText changes its message text.
 */
package com.ixdevan.zszj.widget

import android.content.Context
import android.widget.TextView
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseDialog

class MyProgressDialog(var mContext: Context?) :
    BaseDialog(mContext, R.style.custom_dialog2) {
    override fun getLayoutRes(): Int {
        return R.layout.dialog_my_progress
    }

    override fun initLogic() {

    }

    override fun processLogic() {

    }

    override fun setListener() {

    }
    fun setText(s:String){
        // Looks up tv_content on every call instead of keeping a reference to it.
        val tv = findViewById<TextView>(R.id.tv_content)
        tv.setText(s)
    }
}
