/*
 * Sends list, decision and location requests through Net.post, with the page or id in a parameter
 * map, and hands results back to the attached view. Successful list results are turned into typed
 * bean lists before being passed on. Every call on mView is null-safe, so a reply is dropped when
 * no view is attached.
 */
package com.ixdevan.zszj.ui.mine

import com.alibaba.fastjson.JSON
import com.ixdevan.zszj.net.Net
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.util.utilcode.ToastUtils

class ApplyPresent : ApplyContract.Present() {
    override fun getApplyList(p: Int) {
        val map = mapOf<String, Any>("p" to p)
        Net.post(mContext, UrlUtils().getGetApplyList(), map, object : Net.Callback(mContext, false) {
            override fun onSuccess(result: Any?) {
                // Serializing the raw result back to a JSON string and parsing it as an array
                // turns whatever the network layer returned into ApplyBean objects.
                val applyList = JSON.parseArray(JSON.toJSONString(result), ApplyBean::class.java)
                mView?.showApplyList(applyList)
            }

            override fun onError(apiException: Throwable?) {
                // Every list request reports failure through the same onError, so the view cannot
                // tell which of them failed.
                mView?.onError()
            }
        })
    }

    override fun getFriendList(p: Int) {
        val map = mapOf<String, Any>("p" to p)
        Net.post(mContext, UrlUtils().getGetFriendList(), map, object : Net.Callback(mContext, false) {
            override fun onSuccess(result: Any?) {
                val applyList = JSON.parseArray(JSON.toJSONString(result), ApplyBean::class.java)
                // Friend rows reuse the ApplyBean type.
                mView?.showFriendList(applyList)
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    override fun agreeOrRefuse(type: Int, id: String) {
        // The caller's type value goes straight into the request, with 1 for accept and 2 for
        // refuse.
        val map = mapOf<String, Any>("type" to type, "id" to id)
        Net.post(mContext, UrlUtils().getAgreeOrRefuseApply(), map, object : Net.Callback(mContext, false) {
            override fun onSuccess(result: Any?) {
                mView?.agreeOrRefuseSuccess()
            }

            override fun onError(apiException: Throwable?) {
                // A failed accept or refuse leaves the list and its page counter as they are.
            }

            // Server messages for this request are also shown as a short toast, after the
            // callback's default handling.
            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }
        })
    }

    override fun getFriendLocations(user_id: String, p: Int) {
    // Locations are paged per friend, keyed by user_id together with the page number.
    val map= mapOf<String,Any>("user_id" to user_id,"p" to p)
        Net.post(mContext,UrlUtils().getGetFriendLocation(),map,object :Net.Callback(mContext,false){
            override fun onSuccess(result: Any?) {
            val locationBean=JSON.parseArray(JSON.toJSONString(result),LocationBean::class.java)
                mView?.showFriedLocations(locationBean)
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
