package com.ixdevan.zszj.base

import android.content.Context

interface BaseView {

    /**
     * attachView stores this as the presenter's context, which detachView then uses as the request
     * cancel tag.
     */
    val context: Context

    fun onError()

    fun onEmpty()
}
