package com.garrinia.features.home.ui.singlehome.oneday

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A linear layout whose smooth scrolls go through the scroller set (slower than the default);
 * with none set, a smooth scroll jumps to its position.
 */
class SlowScrollLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    private var smoothScroller: SlowSmoothScroller? = null

    fun setSmoothScroller(scroller: SlowSmoothScroller?) {
        smoothScroller = scroller
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = smoothScroller ?: return scrollToPosition(position)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    /**
     * Scrolls to the start of its target, at [MILLISECONDS_PER_INCH].
     */
    class SlowSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getHorizontalSnapPreference() = SNAP_TO_START

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = MILLISECONDS_PER_INCH / displayMetrics.densityDpi

        private companion object {
            const val MILLISECONDS_PER_INCH = 300f
        }
    }
}
