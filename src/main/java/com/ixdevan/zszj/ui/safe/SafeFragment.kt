/*
 * Wires the safety screen's three tap targets: one opens AddLocationActivity, one dials a fixed
 * number through PhoneUtils, and one shows a usage notice dialog. The fragment holds no state and
 * loads nothing.
 */
package com.ixdevan.zszj.ui.safe

import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseFragment2
import com.ixdevan.zszj.ui.home.AddLocationActivity
import com.ixdevan.zszj.util.utilcode.PhoneUtils
import com.ixdevan.zszj.widget.DialogUseNotice2

import kotlinx.android.synthetic.main.fragment_safe.*

import org.jetbrains.anko.support.v4.startActivity

class SafeFragment :BaseFragment2(){


    override fun getLayoutRes() = R.layout.fragment_safe

    override fun initAll() {
    }

    override fun setListener() {
        rl_1.setOnClickListener {
            startActivity<AddLocationActivity>()
        }
        rl_2.setOnClickListener {
            PhoneUtils.dial("110")
        }
        ll_use_tip.setOnClickListener {
            // The lambda passed to the dialog does nothing, so whatever the dialog reports back is
            // ignored.
            DialogUseNotice2(mContext) {}.show()
        }
    }

    override fun processLogic() {
    }

}
