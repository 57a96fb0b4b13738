/*
 * Pairs view callbacks for application, friend and location lists with the presenter requests that
 * produce them. Each list request takes a page number p and answers through the matching show
 * method.
 */
package com.ixdevan.zszj.ui.mine

import com.ixdevan.zszj.base.BasePresent
import com.ixdevan.zszj.base.BaseView

class ApplyContract {
    interface View : BaseView {
        fun showApplyList(mutableList: MutableList<ApplyBean>?)
        fun showFriendList(mutableList: MutableList<ApplyBean>?)
        fun agreeOrRefuseSuccess()
        fun showFriedLocations(mutableList: MutableList<LocationBean>?)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun getApplyList(p: Int)
        //获取好友列表
        abstract fun getFriendList(p: Int)
        /**
         * The list screen passes 1 to accept and 2 to refuse the application with the given id.
         */
        abstract fun agreeOrRefuse(type: Int, id: String)
        abstract fun getFriendLocations(user_id: String, p: Int)
    }
}
