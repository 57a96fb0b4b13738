package com.ixdevan.zszj.base

import android.arch.lifecycle.LifecycleObserver
import android.content.Context

import com.lzy.okgo.OkGo

abstract class BasePresent<V : BaseView> : LifecycleObserver {

    var mView: V? = null
    var mContext: Context? = null
    open fun attachView(view: V) {
        this.mView = view
        this.mContext = view.context
    }

    open fun detachView() {
        // Cancels OkGo requests tagged with the view's context; only requests using that tag stop
        // here. mContext itself is kept.
        OkGo.getInstance().cancelTag(mContext)
        mView = null
    }
}
