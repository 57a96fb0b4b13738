/*
 * Pairs each presenter request with a view callback. locationLog(p) delivers page p through
 * View.locationLog, and delView removal through delLocation(id) is confirmed by
 * View.delLocation().
 */
package com.ixdevan.zszj.ui.findlist

import com.ixdevan.zszj.base.BasePresent
import com.ixdevan.zszj.base.BaseView

class FindListContract {
    interface View : BaseView {
        fun locationLog(data: MutableList<FindListBean>?)

        fun delLocation()
    }

    abstract class Present : BasePresent<View>() {
        abstract fun locationLog(p: Int)

        abstract fun delLocation(id: String?)
    }
}
