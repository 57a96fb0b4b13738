package com.ixdevan.zszj.util

import com.google.gson.Gson

/**
 * One shared Gson, built on first use; Kotlin's default lazy makes that first build thread-safe.
 */
object GsonUtils {

    val INSTANCE: Gson by lazy {
        Gson()
    }
}
