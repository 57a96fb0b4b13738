package com.ixdevan.zszj.widget

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixdevan.zszj.R
import com.ixdevan.zszj.ui.main.MainActivity

/**
 * Bottom tab of MainActivity: icon with a red dot at its top right corner, title below. A tap
 * shows the tab at index.
 */
class NativeTabButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val iconView = ImageView(context)
    private val titleView = TextView(context)
    private val dotView = View(context)
    private var selectedImage: Drawable? = null
    private var unselectedImage: Drawable? = null

    var title: String = ""
        set(value) {
            field = value
            titleView.text = value
        }

    var index: Int = 0

    var isSelectedButton: Boolean = false
        set(value) {
            field = value
            iconView.setImageDrawable(if (value) selectedImage else unselectedImage)
            titleView.setTextColor(ContextCompat.getColor(context, if (value) R.color.color_main else R.color.color_99))
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val density = resources.displayMetrics.density

        val iconBox = FrameLayout(context)
        val iconSize = (24 * density).toInt()
        iconBox.addView(iconView, FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER))
        val dotSize = (8 * density).toInt()
        dotView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.RED)
        }
        dotView.visibility = View.GONE
        iconBox.addView(dotView, FrameLayout.LayoutParams(dotSize, dotSize, Gravity.TOP or Gravity.END))
        addView(iconBox, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        titleView.textSize = 11f
        titleView.setTextColor(ContextCompat.getColor(context, R.color.color_99))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = (2 * density).toInt()
        })

        setOnClickListener { mainActivity()?.setFragmentShow(index) }
    }

    fun setSelectedImage(drawable: Drawable?) {
        selectedImage = drawable
        if (isSelectedButton) iconView.setImageDrawable(drawable)
    }

    fun setUnselectedImage(drawable: Drawable?) {
        unselectedImage = drawable
        if (!isSelectedButton) iconView.setImageDrawable(drawable)
    }

    fun setDotVisible() {
        dotView.visibility = View.VISIBLE
    }

    fun setDotGone() {
        dotView.visibility = View.GONE
    }

    // The inflater may hand the view a wrapper of the activity.
    private fun mainActivity(): MainActivity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is MainActivity) return c
            c = c.baseContext
        }
        return null
    }
}
