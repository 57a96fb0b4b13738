/*
 * Posts id and name to the add-link URL and hands the parsed reply, or an error signal, to the
 * attached view.
 */
package com.ixdevan.zszj.ui.news.detail

import com.alibaba.fastjson.JSON
import com.ixdevan.zszj.net.Net
import com.ixdevan.zszj.net.UrlUtils

class NewsDetailPresent : NewsDetailContract.Present() {
    override fun addLink(id: String, name: String) {
        Net.post(mContext,UrlUtils().getAddLink()
                , mapOf("id" to id
                , "name" to name)
                ,object : Net.Callback(mContext,false){
            override fun onSuccess(t: Any?) {
                // The reply arrives as an untyped object, so it is serialized to JSON and parsed
                // again into NewsDetailBean; nothing is delivered while mView is null.
                mView?.addLink(JSON.parseObject(JSON.toJSONString(t), NewsDetailBean::class.java))

            }


            override fun onError(apiException: Throwable?) {
                // On the detail screen onError has an empty body, so a failure leaves the screen
                // as it is.
                mView?.onError()
            }

        })
    }

}
