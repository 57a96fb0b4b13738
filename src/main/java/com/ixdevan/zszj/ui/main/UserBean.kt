package com.ixdevan.zszj.ui.main

import java.io.Serializable

/**
 * Logged-in user as the server sends it. vip == 1 marks a member; sex is 0 unknown, 1 male,
 * 2 female; birthday is yyyy-MM-dd.
 */
class UserBean : Serializable {
    var id: String = ""
    var token: String = ""
    var user_name: String = ""
    var head_photo: String = ""
    var vip: Int = 0
    var day: String = ""
    var birthday: String = ""
    var sex: Int = 0
    var latitude: Double = 0.0
    var longtitude: Double = 0.0
}
