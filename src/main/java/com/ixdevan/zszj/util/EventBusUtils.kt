package com.ixdevan.zszj.util

import org.greenrobot.eventbus.EventBus

/**
 * Registration with the default EventBus; registering twice or unregistering a stranger is a
 * no-op.
 */
object EventBusUtils {

    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    /** An app event: code says what happened (105: the apply count changed), data goes with it. */
    class EventMessage<T>(val code: Int, val data: T? = null)
}
