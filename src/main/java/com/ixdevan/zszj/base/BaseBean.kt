package com.ixdevan.zszj.base

/**
 * The server's envelope: status 1 or 2 is success, info is the message, data the payload.
 */
class BaseBean<T> {
    var status: Int = 0
    var info: String? = null
    var data: T? = null
}
