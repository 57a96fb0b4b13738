package com.ixdevan.zszj.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * ViewPager whose swiping can be switched off; setCurrentItem still works either way.
 */
class ScrollViewPager : ViewPager {
    private var isScroll = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setScroll(scroll: Boolean) {
        isScroll = scroll
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return isScroll && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return isScroll && super.onTouchEvent(ev)
    }
}
