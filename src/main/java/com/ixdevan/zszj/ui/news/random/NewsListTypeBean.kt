package com.ixdevan.zszj.ui.news.random

/**
 * An article category; id is sent back as the list's article id.
 */
class NewsListTypeBean {
    var id: String = ""
    var name: String = ""
}
