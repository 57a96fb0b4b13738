/*
 * Converts any object to a given bean or list type by serializing it with Fastjson and parsing the
 * text back.
 */
package com.ixdevan.zszj.util

import com.alibaba.fastjson.JSON

/**
 * 使用Fastjson将任何对象转成List
 */
inline fun <reified T> Any.fromFastjsonToList(): List<T> {
    val jsonString = JSON.toJSONString(this)
    return JSON.parseArray(jsonString, T::class.java)
}

/**
 * any object -> bean
 */
inline fun <reified T> Any.fromFastjsonToBean(): T {
    val jsonString = JSON.toJSONString(this)
    return JSON.parseObject(jsonString, T::class.java)
}
