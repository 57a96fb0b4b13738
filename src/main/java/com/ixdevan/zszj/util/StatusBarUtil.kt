package com.ixdevan.zszj.util

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

object StatusBarUtil {
    /** Marks a view already moved below the status bar. */
    private const val TAG_KEY_HAVE_SET_OFFSET = -123

    /** Dark status bar icons on a light background (Android 6.0+). */
    fun setLightMode(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = activity.window.decorView
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * Lays the content out under a status bar tinted black with the given alpha (0 = fully
     * transparent), so a header picture reaches the top; needOffsetView is moved down by the status
     * bar height, once.
     */
    fun setTranslucentForImageView(activity: Activity, alpha: Int, needOffsetView: View?) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.argb(alpha, 0, 0, 0)
        val decorView = window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (needOffsetView == null || needOffsetView.getTag(TAG_KEY_HAVE_SET_OFFSET) == true) return
        val params = needOffsetView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin += getStatusBarHeight(activity)
        needOffsetView.layoutParams = params
        needOffsetView.setTag(TAG_KEY_HAVE_SET_OFFSET, true)
    }

    private fun getStatusBarHeight(activity: Activity): Int {
        val resources = activity.resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
