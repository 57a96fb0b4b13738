package com.ixdevan.zszj.base;

import android.content.Context;

/**
 * A Java interface, so Kotlin views override getContext() and callers may still read it as
 * context.
 */
public interface BaseView {

    /**
     * attachView stores this as the presenter's context, which detachView then uses as the request
     * cancel tag.
     */
    Context getContext();

    void onError();

    void onEmpty();
}
