/*
 * Fetches user info with an empty POST body. It turns the response into a UserBean by
 * re-serialising it through fastjson, then passes it, or a failure, to the attached view.
 */
package com.ixdevan.zszj.ui.main

import com.alibaba.fastjson.JSON
import com.ixdevan.zszj.net.Net
import com.ixdevan.zszj.net.UrlUtils

class MainPresent : MainContract.Present() {

    override fun userInfo() {
        Net.post(mContext, UrlUtils().getUserInfo(), emptyMap(), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                val userBean: UserBean = JSON.parseObject(JSON.toJSONString(t), UserBean::class.java)
                mView?.userInfo(userBean)
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
