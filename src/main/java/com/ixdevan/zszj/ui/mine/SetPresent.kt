/*
 * Presenter that sends each settings action as a POST through Net and reports the outcome to the
 * attached view. Success calls an action-specific view method, failure calls onError, and every
 * view call is skipped while no view is attached.
 */
package com.ixdevan.zszj.ui.mine

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.ixdevan.zszj.net.Net
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.util.utilcode.ToastUtils

class SetPresent : SetContract.Present() {
    override fun destroyAccount() {
        // Sends an empty body; the response payload is ignored.
        Net.post(mContext, UrlUtils().destroyAccount, emptyMap(), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.destroySuccess()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    override fun editUserInfo(nickname: String, birthday: String, head_picture: String, sex: Int) {
        // Blank strings and a sex of -1 are left out, so ("Ann", "", "", -1) posts only nickname.
        val hashMapOf = HashMap<String, Any>()
        if (!TextUtils.isEmpty(nickname))
            hashMapOf["nickname"] = nickname
        if (!TextUtils.isEmpty(birthday))
            hashMapOf["birthday"] = birthday
        if (!TextUtils.isEmpty(head_picture))
            hashMapOf["head_picture"] = head_picture
        if (sex !=-1)
            hashMapOf["sex"] = sex
        Net.post(mContext,UrlUtils().changeUserInfo,hashMapOf,object :Net.Callback(mContext,false){
            override fun onSuccess(t: Any?) {
                 // Serializes the untyped result and reparses it as EditInfoBean.
                 mView?.editInfoSuccess(JSON.parseObject(JSON.toJSONString(t),EditInfoBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }

    override fun submitQuestion(content: String) {
        // Empty feedback shows a toast and sends nothing.
        if (TextUtils.isEmpty(content)){
            ToastUtils.showShort("请输入您要反馈的问题")
            return
        }
        Net.post(mContext,UrlUtils().addAdvice, mapOf("content" to content),object :Net.Callback(mContext,false){
            override fun onSuccess(t: Any?) {
                mView?.submitSuccess()
            }

            override fun onMessage(status: Int, msg: String) {
                // Runs the default handling first, then also toasts the server message.
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }


}
