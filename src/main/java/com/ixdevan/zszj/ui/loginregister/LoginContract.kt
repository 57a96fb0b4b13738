/*
 * Defines the two sides of the login MVP pair: the View that the activity implements to show
 * progress and receive results, and the abstract Present that sends the requests. On success each
 * Present method calls one View callback; for example, Login leads to UserInformation and
 * checkIsRegister leads to showIsRegister.
 */
package com.ixdevan.zszj.ui.loginregister

import com.ixdevan.zszj.base.BasePresent
import com.ixdevan.zszj.base.BaseView
import com.ixdevan.zszj.ui.main.UserBean

class LoginContract {
    interface View : BaseView {
        fun dialogShow()
        fun dialogDismiss()
        fun getMsgCodeSuccess()
        fun Register()
        fun UserInformation(userBean: UserBean?)
        fun showIsRegister(data: IsRegisterDateBean)
    }

    abstract class Present : BasePresent<LoginContract.View>() {
        abstract fun getMsgCode(mobile: String, type: Int)
        abstract fun Register(username: String, password: String, sms_code: String, code: String)
        abstract fun Login(username: String, password: String)
        abstract fun checkIsRegister(openid: String)
        abstract fun wxRegisterLogin(
            openid: String,
            three_party: Int,
            nickname: String,
            head_pic: String,
            username: String,
            sms_code: String,
            password: String,
            code: String
        )
    }
}
