/*
 * Declares the news list presenter's two requests, a paged article list by id and an article type
 * list, plus view callbacks taking possibly null lists.
 */
package com.ixdevan.zszj.ui.news.random

import com.ixdevan.zszj.base.BasePresent
import com.ixdevan.zszj.base.BaseView

class NewsListContract {
    abstract class Present:BasePresent<View>(){
        abstract fun articleList(id:String,p:Int)
        abstract fun articleType()
    }
    interface View:BaseView{
        fun articleList(mutableList: MutableList<NewsListBean>?)
        fun articleType(mutableList: MutableList<NewsListTypeBean>?)
    }
}
