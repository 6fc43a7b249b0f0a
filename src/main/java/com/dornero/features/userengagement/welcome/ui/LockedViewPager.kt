package com.dornero.features.userengagement.welcome.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A [androidx.viewpager.widget.ViewPager] that ignores touch events, so its pages cannot be swiped.
 */
class LockedViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    /**
     * Never intercepting or consuming touches disables swiping, so pages change only when code
     * sets the current item.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
}
