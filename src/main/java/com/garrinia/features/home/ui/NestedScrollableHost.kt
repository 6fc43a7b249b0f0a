/*
 * Wraps one scrollable child inside a ViewPager2 page and decides, for each touch, whether the
 * child or the nearest enclosing ViewPager2 gets the gesture. onInterceptTouchEvent passes every
 * event to handleTouch. On down, handleTouch records the start point and blocks the parent from
 * intercepting. Once the movement passes the touch slop, it lets the parent decide again based on
 * the gesture's direction and whether the child can still scroll. The child is the first child
 * view, and the pager is found by walking up through the parents.
 */
package com.garrinia.features.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private var touchSlop = 0
    private var startX = 0f
    private var startY = 0f
    /**
     * Only the first child is checked; with no child, canScroll is false and touches are left to
     * the pager.
     */
    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null
    private val parentViewPager: ViewPager2?
        get() {
            var view = parent
            while (view != null && view !is ViewPager2) {
                view = view.parent
            }
            return view as ViewPager2?
        }

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun canScroll(orientation: Int, delta: Float): Boolean {
        // Scroll direction is opposite to the finger's movement. A drag to the right (positive
        // delta) asks whether the child can scroll toward -1, that is, to the left.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            // 0 and 1 are ViewPager2's horizontal and vertical orientation values.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleTouch(ev: MotionEvent) {
        val parentViewPager = parentViewPager ?: return
        val orientation = parentViewPager.orientation
        // A child that cannot scroll either way along the pager's axis leaves the whole gesture to
        // the pager.
        if (!canScroll(orientation, -1f) && !canScroll(orientation, 1f)) return
        if (ev.action == MotionEvent.ACTION_DOWN) {
            startX = ev.x
            startY = ev.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - startX
            val dy = ev.y - startY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // Movement along the pager's axis counts half, so the child keeps near-diagonal gestures
            val scaledDx = dx.absoluteValue * (if (isVpHorizontal) .5f else 1f)
            val scaledDy = dy.absoluteValue * (if (isVpHorizontal) 1f else .5f)
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // A gesture that runs mostly across the pager's axis releases the parent. For a
                // horizontal pager with dx 40 and dy 30, the scaled values are 20 and 30, so the
                // move counts as vertical.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Along the pager's axis, the child keeps the gesture only while it can still
                    // scroll that way; at its edge, the pager may take over.
                    if (canScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleTouch(ev)
        return super.onInterceptTouchEvent(ev)
    }
}
