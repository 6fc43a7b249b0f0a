package com.garrinia.ui.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/** Tells [listener] of a swipe (a fling) on the view it is set on. */
class OnSwipeTouchListener(context: Context, private val listener: OnSwipeListener) : View.OnTouchListener {

    interface OnSwipeListener {
        /** [up] is a swipe upwards; any other direction is not. */
        fun onSwipe(up: Boolean)
    }

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val start = e1 ?: return false
            val dy = e2.y - start.y
            if (abs(dy) < abs(e2.x - start.x)) return false
            listener.onSwipe(dy < 0)
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
