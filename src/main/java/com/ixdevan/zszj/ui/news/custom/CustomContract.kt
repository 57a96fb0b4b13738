/*
 * Pairs the custom article screen with its presenter: each Present request is answered by the View
 * method of the same name, where 999 handles the cover image, 888 handles inline images, and
 * userInfo returns the current user.
 */
package com.ixdevan.zszj.ui.news.custom

import com.ixdevan.zszj.base.BasePresent
import com.ixdevan.zszj.base.BaseView
import com.ixdevan.zszj.ui.main.UserBean

/**
 * 自定义文章协议
 */
class CustomContract {
    interface View : BaseView {
        fun uploadImg888(imageBean: ImageBean)
        fun uploadImg999(imageBean: ImageBean)
        fun addUserArticle(bean: CustomBean)
        fun userInfo(userBean: UserBean)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun uploadImg999(file: String)//上传文件
        abstract fun uploadImg888(file: String)//上传文件
        abstract fun addUserArticle(name: String, title: String, thumb_img: String, content: String)
        abstract fun userInfo()
    }
}
