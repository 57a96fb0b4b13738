/*
 * Describes List<clz> at runtime, with no owner type, so a JSON parser can build lists whose
 * elements have the class clz.
 */
package com.ixdevan.zszj.util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(val clz: Class<*>) : ParameterizedType {
    override fun getActualTypeArguments(): Array<Type> {
        return arrayOf(clz)
    }

    override fun getRawType(): Type {
        return MutableList::class.java // List.class
    }

    override fun getOwnerType(): Type? {
        return null
    }
}
