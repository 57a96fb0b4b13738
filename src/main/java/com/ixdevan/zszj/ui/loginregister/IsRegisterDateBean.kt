package com.ixdevan.zszj.ui.loginregister

import com.ixdevan.zszj.ui.main.UserBean

/**
 * status 0: openid not registered yet; 1: registered, user_info holds the logged-in user.
 */
class IsRegisterDateBean {
    var status: Int = 0
    var user_info: UserBean? = null
}
