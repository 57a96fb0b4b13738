/*
 * Sends page and delete requests through Net to endpoints from UrlUtils and forwards the results
 * to mView. Every network failure ends in the view's onError.
 */
package com.ixdevan.zszj.ui.findlist

import com.alibaba.fastjson.JSON
import com.ixdevan.zszj.net.Net
import com.ixdevan.zszj.net.UrlUtils

class FindListPresent : FindListContract.Present() {
    override fun locationLog(p: Int) {
        Net.post(mContext, UrlUtils().getLocationLog(), mapOf("p" to p), object : Net.Callback(mContext, false) {
            override fun onSuccess(data: Any?) {
                // The untyped payload is serialised and parsed back to get a typed FindListBean
                // list.
                mView?.locationLog(JSON.parseArray(JSON.toJSONString(data), FindListBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    override fun delLocation(id: String?) {
        Net.post(mContext, UrlUtils().getDelLocation(), mapOf("id" to id), object : Net.Callback(mContext, false) {
            override fun onSuccess(data: Any?) {
                mView?.delLocation()
            }

            override fun onError(apiException: Throwable?) {
                // A failed delete also rolls back p in the fragment's onError, even though no page
                // was requested.
                mView?.onError()
            }
        })
    }
}
