/*
 * Shows the dialog_my_progress2 layout in the custom_dialog2 style with every BaseDialog hook left
 * empty. It has no text setter and no listeners.
 */
package com.ixdevan.zszj.widget

import android.content.Context
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseDialog

class MyProgressDialog2(var mContext: Context?) :
    BaseDialog(mContext, R.style.custom_dialog2) {
    override fun getLayoutRes(): Int {
        return R.layout.dialog_my_progress2
    }

    override fun initLogic() {

    }

    override fun processLogic() {

    }

    override fun setListener() {
    }
}
