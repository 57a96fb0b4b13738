package com.ixdevan.zszj.util.utilcode

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ixdevan.zszj.MyApplication

object KeyboardUtils {
    /** Covered height above which the bottom of the window is taken to be the keyboard. */
    private const val MIN_SOFT_INPUT_HEIGHT = 200

    private fun imm(): InputMethodManager =
        MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /** Focuses the view and opens the keyboard for it. */
    fun showSoftInput(view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        imm().showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    fun hideSoftInput(view: View) {
        imm().hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideSoftInput(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        hideSoftInput(view)
    }

    /** Whether the keyboard covers the bottom of the activity's window. */
    fun isSoftInputVisible(activity: Activity): Boolean {
        val decorView = activity.window.decorView
        val visible = Rect()
        decorView.getWindowVisibleDisplayFrame(visible)
        val covered = Math.abs(decorView.bottom - visible.bottom)
        return covered > getNavBarHeight(activity) + MIN_SOFT_INPUT_HEIGHT
    }

    private fun getNavBarHeight(activity: Activity): Int {
        val resources = activity.resources
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
