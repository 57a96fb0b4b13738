/*
 * Pairs the main screen's view, which receives fetched user info, with the presenter that fetches
 * it.
 */
package com.ixdevan.zszj.ui.main

import com.ixdevan.zszj.base.BasePresent
import com.ixdevan.zszj.base.BaseView

class MainContract {
    interface View : BaseView {
        /**用户信息**/
        fun userInfo(userBean: UserBean)
    }

    abstract class Present : BasePresent<MainContract.View>() {
        /**用户信息**/
        abstract fun userInfo()
    }

}
