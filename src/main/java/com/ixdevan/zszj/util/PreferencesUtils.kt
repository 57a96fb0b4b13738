package com.ixdevan.zszj.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, all in the one preferences file "zszj".
 */
object PreferencesUtils {
    private const val PREFERENCE_NAME = "zszj"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
        return prefs(context).getBoolean(key, defaultValue)
    }

    /** A null value removes the key. */
    @JvmStatic
    fun putString(context: Context, key: String, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getString(context: Context, key: String, defaultValue: String?): String? {
        return prefs(context).getString(key, defaultValue)
    }
}
