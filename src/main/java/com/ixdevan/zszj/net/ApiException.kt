package com.ixdevan.zszj.net

/**
 * A server answer whose status is not a success; code is the status, message the server's info.
 */
class ApiException(val code: Int, message: String?) : RuntimeException(message)
