/*
 * Shares one lazily built Gson among extension functions that convert values to and from JSON
 * text.
 */
package com.ixdevan.zszj.util

import com.google.gson.Gson

object GsonUtils {

    val INSTANCE: Gson by lazy {
        Gson()
    }
}

/**
 * bean -> jsonStr
 */
fun <T> T.toJson(): String = GsonUtils.INSTANCE.toJson(this)

/**
 * jsonStr -> bean
 */
inline fun <reified T> String.fromJson(): T =
        GsonUtils.INSTANCE.fromJson(this, T::class.java)

/**
 * jsonStr -> List<T>
 */
inline fun <reified T> String.fromJsonToList(): List<T> {
    // A List<T> runtime type keeps the element class, which a bare List class would lose.
    return GsonUtils.INSTANCE.fromJson(this, ParameterizedTypeImpl(T::class.java))
}
