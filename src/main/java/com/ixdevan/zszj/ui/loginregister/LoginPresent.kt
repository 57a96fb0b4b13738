/*
 * Sends the login and registration requests and passes the results to the attached view. Register
 * and Login call OkGo directly with an OkGoCallback, which shows the progress dialog on start and
 * hides it on finish. getMsgCode, checkIsRegister and wxRegisterLogin use the Net.post helper with
 * a Net.Callback, which reports errors through the view's onError. Responses that carry a user or
 * a status are turned into beans by writing the data back to JSON with fastjson and parsing it
 * into the target class.
 */
package com.ixdevan.zszj.ui.loginregister

import com.alibaba.fastjson.JSON
import com.ixdevan.zszj.base.BaseBean
import com.ixdevan.zszj.net.Net
import com.ixdevan.zszj.net.OkGoCallback
import com.ixdevan.zszj.net.UrlUtils
import com.ixdevan.zszj.ui.main.UserBean
import com.ixdevan.zszj.util.utilcode.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import java.util.HashMap

class LoginPresent : LoginContract.Present() {
    override fun Register(username: String, password: String, sms_code: String, code: String) {
        val params = HttpParams()
        params.put("username", username)
        params.put("password", password)
        params.put("sms_code", sms_code)
        params.put("code", code)
        // The HttpParams go out as form fields. Of the hooks overridden here, only onSuccess
        // passes a result to the view; onFinish, which OkGo calls after success or error, always
        // dismisses the dialog.
        OkGo.post<BaseBean<Any>>(UrlUtils().getRegister()).params(params)
            .execute(object : OkGoCallback<BaseBean<Any>>() {
                override fun onStart(request: Request<BaseBean<Any>, out Request<*, *>>?) {
                    super.onStart(request)
                    mView?.dialogShow()
                }

                override fun onSuccess(response: Response<BaseBean<Any>>) {
                    super.onSuccess(response)
                    mView?.Register()

                }

                override fun onFinish() {
                    super.onFinish()
                    mView?.dialogDismiss()
                }
            })

    }

    override fun Login(username: String, password: String) {
        val params = HttpParams()
        params.put("username", username)
        params.put("password", password)
        OkGo.post<BaseBean<Any>>(UrlUtils().getLogin()).params(params)
            .execute(object : OkGoCallback<BaseBean<Any>>() {
                override fun onStart(request: Request<BaseBean<Any>, out Request<*, *>>?) {
                    super.onStart(request)
                    mView?.dialogShow()
                }

                override fun onSuccess(response: Response<BaseBean<Any>>) {
                    super.onSuccess(response)
                    // The data field arrives as an untyped object, so it is written to a JSON
                    // string and parsed as UserBean. For example, a map holding a token key
                    // becomes a UserBean with its token set.
                    val bean = JSON.parseObject(
                        JSON.toJSONString(response.body().data),
                        UserBean::class.java
                    )
                    mView?.UserInformation(bean)
                }

                override fun onFinish() {
                    super.onFinish()
                    mView?.dialogDismiss()
                }
            })


    }

    override fun getMsgCode(mobile: String, type: Int) {
        val params: Map<String, Any> = mapOf(
            "mobile" to mobile,//手机号
            "type" to type
        )
        // Unlike Register and Login, this request shows no dialog through the view. Success calls
        // getMsgCodeSuccess and failure calls onError.
        Net.post(
            mContext,
            UrlUtils().getGetMsgCode(),
            params,
            object : Net.Callback(mContext, false) {
                override fun onSuccess(t: Any?) {
                    mView?.getMsgCodeSuccess()
                }

                override fun onError(apiException: Throwable?) {
                    mView?.onError()

                }

                // The base handling runs first, then msg is shown as a short toast, whatever the
                // status.
                override fun onMessage(status: Int, msg: String) {
                    super.onMessage(status, msg)
                    ToastUtils.showShort(msg)
                }

            })
    }

    override fun checkIsRegister(openid: String) {
        val params: Map<String, Any> = mapOf("openid" to openid)
        Net.post(
            mContext,
            UrlUtils().getCheckIsRegister(),
            params,
            object : Net.Callback(mContext, false) {
                // The result t is passed through JSON into IsRegisterDateBean, and the activity
                // branches on its status.
                override fun onSuccess(t: Any?) {
                    mView?.showIsRegister(
                        JSON.parseObject(
                            JSON.toJSONString(t),
                            IsRegisterDateBean::class.java
                        )
                    )
                }

                override fun onError(apiException: Throwable?) {
                    mView?.onError()
                }
            })
    }

    override fun wxRegisterLogin(
        openid: String,
        three_party: Int,
        nickname: String,
        head_pic: String,
        username: String,
        sms_code: String,
        password: String,
        code: String,

        ) {
        // The fields go into a plain HashMap for Net.post. On success the returned user data is
        // parsed into a UserBean and passed to UserInformation, the same callback a password login
        // uses.
        val params = HashMap<String, Any>()
        params["openid"] = openid
        params["three_party"] = three_party
        params["nickname"] = nickname
        params["head_pic"] = head_pic
        params["username"] = username
        params["sms_code"] = sms_code
        params["password"] = password
        params["code"] = code
        Net.post(
            mContext,
            UrlUtils().getWxRegister(),
            params,
            object : Net.Callback(mContext, false) {
                override fun onSuccess(t: Any?) {
                    mView?.UserInformation(JSON.parseObject(JSON.toJSONString(t), UserBean::class.java))
                }

                override fun onError(apiException: Throwable?) {
                    mView?.onError()
                }
            })
    }


}
