/*
 * Builds the customer-service screen, whose copy button puts the text shown in tv_wx on the
 * clipboard and confirms it with a toast.
 */
package com.ixdevan.zszj.ui.mine

import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseActivity2
import com.ixdevan.zszj.util.utilcode.ClipboardUtils
import com.ixdevan.zszj.util.utilcode.ToastUtils

import kotlinx.android.synthetic.main.activity_service.*

class ServiceActivity : BaseActivity2() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_service
    }

    override fun processLogic() {
    }

    override fun initAll() {
        tv_title.text = "客服"
    }

    override fun setListener() {
        iv_left.setOnClickListener { finish() }
        btn_copy.setOnClickListener {
            // Copies whatever tv_wx shows at the moment of the tap.
            ClipboardUtils.copyText(tv_wx.text.toString())
            ToastUtils.showShort("复制成功")
        }
    }
}
