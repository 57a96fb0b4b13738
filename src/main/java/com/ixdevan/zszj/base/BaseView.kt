package com.ixdevan.zszj.base

import android.content.Context

interface BaseView {

    /**
     * attachView stores this as the presenter's context, which detachView then uses as the request
     * cancel tag.
     */
    fun getContext(): Context?

    fun onError()

    fun onEmpty()
}
