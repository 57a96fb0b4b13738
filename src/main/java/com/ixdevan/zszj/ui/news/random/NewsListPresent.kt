/*
 * Fetches article categories and paged article lists for the news screen and passes typed lists to
 * the attached view. Both methods post through Net and turn the untyped success payload into beans
 * by writing it back to JSON and parsing it. Failures only call the view's onError.
 */
package com.ixdevan.zszj.ui.news.random

import com.alibaba.fastjson.JSON
import com.ixdevan.zszj.net.Net
import com.ixdevan.zszj.net.UrlUtils

class NewsListPresent : NewsListContract.Present() {

    override fun articleType() {
        Net.post(
            mContext,
            UrlUtils().getArticleType(),
            emptyMap(),
            object : Net.Callback(mContext, false) {
                override fun onSuccess(t: Any?) {
                    // Because mView is reached through ?., a response that arrives after the view
                    // is detached is dropped.
                    mView?.articleType(JSON.parseArray(JSON.toJSONString(t), NewsListTypeBean::class.java))
                }

                override fun onError(apiException: Throwable?) {
                    mView?.onError()
                }
            }
        )
    }

    override fun articleList(id: String, p: Int) {
        Net.post(
            mContext,
            UrlUtils().getArticleList(),
            mapOf(Pair("id", id), Pair("p", p)),
            object : Net.Callback(mContext, false) {
                override fun onSuccess(t: Any?) {
                    mView?.articleList(JSON.parseArray(JSON.toJSONString(t), NewsListBean::class.java))
                }

                override fun onError(apiException: Throwable?) {
                    mView?.onError()
                }
            }
        )
    }

}
