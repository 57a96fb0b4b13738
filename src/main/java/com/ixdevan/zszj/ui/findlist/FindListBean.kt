package com.ixdevan.zszj.ui.findlist

/**
 * One find-link of mine; add_time is already formatted text.
 */
class FindListBean {
    var id: String = ""
    var name: String = ""
    var title: String = ""
    var thumb_img: String = ""
    var share_url: String = ""
    var add_time: String = ""
}
