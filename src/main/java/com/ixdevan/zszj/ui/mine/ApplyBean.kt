package com.ixdevan.zszj.ui.mine

/**
 * A row of the apply list or the friend list. id identifies the application; friends_id is the
 * friend's user id.
 */
class ApplyBean {
    var id: String = ""
    var friends_id: String = ""
    var name: String = ""
    var remarks: String = ""
    var head_photo: String = ""
    var create_time: String = ""
}
