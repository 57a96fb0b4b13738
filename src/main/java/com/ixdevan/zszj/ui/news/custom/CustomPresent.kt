/*
 * Sends the custom article screen's requests through Net.post and hands each reply back to the
 * attached view. Every success handler turns the untyped result into JSON text and parses it with
 * fastjson into the bean that the view method expects. Every failure calls the view's onError. The
 * mView?. calls skip delivery when no view is attached.
 */
package com.ixdevan.zszj.ui.news.custom

import com.alibaba.fastjson.JSON
import com.ixdevan.zszj.net.Net
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.ui.main.UserBean
import java.io.File

/**
 * 自定义文章-P
 */
class CustomPresent : CustomContract.Present() {
    override fun addUserArticle(name: String, title: String, thumb_img: String, content: String) {
        Net.post(mContext, UrlUtils().addUserArticle, mapOf(
                "name" to name,
                "title" to title,
                "thumb_img" to thumb_img,
                "content" to content
        ), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // Round-trips t through a JSON string so fastjson can map whatever object Net
                // returns onto CustomBean's fields.
                val bean = JSON.parseObject(JSON.toJSONString(t), CustomBean::class.java)
                mView?.addUserArticle(bean)
            }

            override fun onError(apiException: Throwable) {
                mView?.onError()
            }
        })
    }

    /**
     * Both upload methods post the file under "file" to the same uploadImg endpoint; only the view
     * callback differs, which keeps each reply tied to cover or inline use.
     */
    override fun uploadImg888(file: String) {
        Net.post(mContext, UrlUtils().uploadImg, mapOf(
                "file" to File(file)
        ), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.uploadImg888(JSON.parseObject(JSON.toJSONString(t), ImageBean::class.java))
            }

            override fun onError(apiException: Throwable) {
                mView?.onError()
            }
        })
    }

    override fun userInfo() {
        // Posts an empty parameter map and maps the reply to UserBean.
        Net.post(mContext, UrlUtils().userInfo, mapOf(
        ), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                val bean = JSON.parseObject(JSON.toJSONString(t), UserBean::class.java)
                mView?.userInfo(bean)
            }

            override fun onError(apiException: Throwable) {
                mView?.onError()
            }
        })
    }

    override fun uploadImg999(file: String) {
        Net.post(mContext, UrlUtils().uploadImg, mapOf(
                "file" to File(file)
        ), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.uploadImg999(JSON.parseObject(JSON.toJSONString(t), ImageBean::class.java))
            }

            override fun onError(apiException: Throwable) {
                mView?.onError()
            }
        })
    }

}
