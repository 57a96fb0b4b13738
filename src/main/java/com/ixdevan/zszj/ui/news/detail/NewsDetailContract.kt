/*
 * Declares the detail screen's presenter request addLink(id, name) and the view callback that
 * receives its NewsDetailBean.
 */
package com.ixdevan.zszj.ui.news.detail

import com.ixdevan.zszj.base.BasePresent
import com.ixdevan.zszj.base.BaseView

class NewsDetailContract {
    abstract class Present:BasePresent<View>(){
        abstract fun addLink(id:String,name:String)
    }
    interface View:BaseView{
        fun addLink(newsDetailBean: NewsDetailBean)
    }
}
