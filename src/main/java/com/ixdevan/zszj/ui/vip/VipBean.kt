package com.ixdevan.zszj.ui.vip

/**
 * A membership plan, or the order made for one (order_no). isChecked is local selection state.
 */
class VipBean {
    var id: Int = 0
    var days: String = ""
    var money: String = ""
    var isChecked: Boolean = false
    var order_no: String = ""
}
