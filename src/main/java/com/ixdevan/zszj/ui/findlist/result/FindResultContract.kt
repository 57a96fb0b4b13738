/*
 * Pairs the result screen with its presenter: the view takes a parsed page and a delete notice,
 * and the presenter loads page p or deletes by id.
 */
package com.ixdevan.zszj.ui.findlist.result

import com.ixdevan.zszj.base.BasePresent
import com.ixdevan.zszj.base.BaseView

class FindResultContract {
    interface View : BaseView {
        fun locationResult(bean: FindResultBean)
        fun locationResultDel()
    }

    abstract class Present : BasePresent<View>() {
        abstract fun locationResult(id: String, p: Int)
        abstract fun locationResultDel(id: String?)
    }
}
