package com.ixdevan.zszj.ui.news.detail

/**
 * The find-link made from an article; id is the link whose results FindResultActivity lists.
 */
class NewsDetailBean {
    var id: String = ""
    var title: String = ""
    var thumb_img: String = ""
    var share_url: String = ""
}
