/*
 * Posts the list and delete requests through Net and hands each outcome to the attached view, if
 * there is one. A list reply arrives untyped, so it is written to a JSON string and parsed back as
 * FindResultBean.
 */
package com.ixdevan.zszj.ui.findlist.result

import com.alibaba.fastjson.JSON
import com.ixdevan.zszj.net.Net
import com.ixdevan.zszj.net.UrlUtils

class FindResultPresent : FindResultContract.Present() {
    override fun locationResultDel(id: String?) {
        Net.post(mContext, UrlUtils().getLocationResultDel(), mapOf("id" to id), object : Net.Callback(mContext, false) {
            // The view answers by reloading page 1.
            override fun onSuccess(t: Any?) {
                mView?.locationResultDel()
            }

            override fun onError(apiException: Throwable?) {
                // A failed delete leaves the list and its page counter as they are.
            }
        })
    }

    override fun locationResult(id: String, p: Int) {
        Net.post(mContext, UrlUtils().getLocationResult(), mapOf("id" to id, "p" to p), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.locationResult(JSON.parseObject(JSON.toJSONString(t), FindResultBean::class.java))
            }

            // Lets the view stop its indicators and step its page counter back.
            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
