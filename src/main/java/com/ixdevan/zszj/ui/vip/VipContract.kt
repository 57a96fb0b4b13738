/*
 * Defines the view and presenter pair for the membership screen. Present methods send requests,
 * and View methods receive the parsed results: rechargeAli feeds aliPayment, rechargeWx feeds the
 * WXBean callback, and rechargeOrder returns an order number.
 */
package com.ixdevan.zszj.ui.vip

import com.ixdevan.zszj.base.BasePresent
import com.ixdevan.zszj.base.BaseView
import com.ixdevan.zszj.ui.main.UserBean

class VipContract {

    interface View : BaseView {
        fun rechargeList(mutableList: MutableList<VipBean>?)
        fun rechargeOrder(order_no: String)
        fun aliPayment(s: String)
        fun userInfo(userBean: UserBean)
        fun rechargeWx(wxBean: WXBean)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun rechargeList()
        /**
         * 购买会员
         */
        abstract fun rechargeOrder(id: Int)
        abstract fun aliPayment(order_no: String)
        abstract fun userInfo()
        abstract fun rechargeAli(recharge_id:String)
        abstract fun rechargeWx(recharge_id: String)
    }
}
