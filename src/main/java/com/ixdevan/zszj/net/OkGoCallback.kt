/*
 * Converts an OkHttp response into the subclass's generic type with fastjson and turns request
 * failures into short toasts. convertResponse reads the type argument from the subclass's generic
 * superclass, so it needs a subclass with a concrete parameterized type. Bodies typed as BaseBean
 * have their status checked first, and other statuses raise ApiException, whose message onError
 * shows.
 */
package com.ixdevan.zszj.net

import com.alibaba.fastjson.JSON
import com.ixdevan.zszj.R
import com.ixdevan.zszj.base.BaseBean
import com.ixdevan.zszj.util.utilcode.ToastUtils
import com.google.gson.JsonParseException
import com.lzy.okgo.callback.AbsCallback
import com.lzy.okgo.exception.HttpException
import com.lzy.okgo.exception.StorageException
import com.lzy.okgo.model.Response
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import okhttp3.ResponseBody
import com.alibaba.fastjson.JSONException

abstract class OkGoCallback<T> : AbsCallback<T>() {

    @Throws(Throwable::class)
    override fun convertResponse(response: okhttp3.Response): T? {
        // For object : OkGoCallback<BaseBean<User>>(), this yields BaseBean<User>. A non-generic
        // argument such as String fails the cast below and throws IllegalStateException.
        val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val parameterizedType: ParameterizedType =
            type as? ParameterizedType ?: throw IllegalStateException("没有填写泛型参数")
        val rawType: Type = parameterizedType.rawType
        val body: ResponseBody = response.body() ?: return null
        // The body stream can be read only once, so the text is kept and reused by every parse
        // below.
        val s: String = body.string()
        response.close()
        return if (rawType != BaseBean::class.java) {
            /** 非网络bean(BaseBean) 处理方法 **/
            JSON.parseObject(s, parameterizedType)
        } else {
            /** 网络bean 处理方法 **/
            val code = JSON.parseObject(s).getInteger("status")
            val msg = JSON.parseObject(s).getString("info")
            // Only status 1 or 2 counts as success. For example, status 0 with info "x" throws
            // ApiException(0, "x").
            if (code == 1 || code == 2) {
                JSON.parseObject<T>(s, parameterizedType)
            } else {
                throw ApiException(code, msg)
            }
        }
    }

    override fun onSuccess(response: Response<T>) {

    }

    override fun onError(response: Response<T>) {
        super.onError(response)
        val throwable: Throwable? = response.getException()
        throwable?.printStackTrace()
        if (throwable is ApiException) {
            ToastUtils.showShort(throwable.message)
        } else if (throwable is HttpException) {

        } else if (throwable is JsonParseException || throwable is JSONException || throwable is ParseException) {
            ToastUtils.showShort(R.string.exception_parse)
        } else if (throwable is SocketTimeoutException) {
            ToastUtils.showShort(R.string.exception_socket_time_out)
        } else if (throwable is UnknownHostException || throwable is ConnectException) {
            ToastUtils.showShort(R.string.exception_unkownhost)
        } else if (throwable is StorageException) {
            ToastUtils.showShort(R.string.exception_storage)
        } else {
            // throwable can be null here, and the resulting exception is swallowed, so no toast
            // appears.
            try {
                ToastUtils.showShort(throwable!!.message)
            } catch (e: Exception) {
            }
        }
    }

}
