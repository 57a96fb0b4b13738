package com.ixdevan.zszj.ui.news.custom

/**
 * The find-link made from a custom article.
 */
class CustomBean {
    var id: String = ""
    var thumb_img: String = ""
    var share_url: String = ""
}
