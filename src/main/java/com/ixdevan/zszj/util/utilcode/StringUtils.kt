package com.ixdevan.zszj.util.utilcode

object StringUtils {

    /** True for null or "". */
    fun isEmpty(s: CharSequence?): Boolean = s == null || s.isEmpty()

    /** Content equality; two nulls are equal. */
    fun equals(s1: CharSequence?, s2: CharSequence?): Boolean {
        if (s1 === s2) return true
        if (s1 == null || s2 == null || s1.length != s2.length) return false
        return s1.toString() == s2.toString()
    }
}
