package com.ixdevan.zszj.ui.news.random

/**
 * One article of a list page. add_time is epoch milliseconds.
 */
class NewsListBean {
    var id: String = ""
    var title: String = ""
    var thumb_img: String = ""
    var source: String = ""
    var add_time: Long = 0L
}
