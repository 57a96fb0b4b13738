/*
 * Implements the location presenter by posting to two server endpoints and passing each
 * asynchronous result to the attached view, but only while mView is non-null.
 */
package com.ixdevan.zszj.ui.location

import com.alibaba.fastjson.JSON
import com.ixdevan.zszj.net.Net
import com.ixdevan.zszj.net.UrlUtils

class LocationPresent :LocationContract.Present(){
    override fun getFriendLocations() {
        Net.post(mContext, UrlUtils().getGetFriendLocation(), mapOf(

        ),object : Net.Callback(mContext,false){
            override fun onSuccess(t: Any?) {
                // Re-serialises the untyped result and parses it as a list of UserLocationBean for
                // the view.
                val response = JSON.parseArray(JSON.toJSONString(t), UserLocationBean::class.java)
                mView?.showFriendLocationList(response)

            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }

    override fun uploadMyLocation(longitude:String,latitude:String) {
        // Coordinates are sent as the caller passes them, as strings.
        Net.post(mContext, UrlUtils().getPushMyLocation(), mapOf(
            "longitude" to longitude,
            "latitude" to latitude
        ),object : Net.Callback(mContext,false){
            override fun onSuccess(t: Any?) {
                mView?.uploadSuccess()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        }
        )
    }
}
