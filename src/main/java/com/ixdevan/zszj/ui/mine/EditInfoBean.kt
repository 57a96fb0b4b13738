package com.ixdevan.zszj.ui.mine

/**
 * The user's profile after an edit. sex is 0 unknown, 1 male, 2 female; birthday is yyyy-MM-dd.
 */
class EditInfoBean {
    var name: String = ""
    var head_photo: String = ""
    var birthday: String = ""
    var sex: Int = 0
}
