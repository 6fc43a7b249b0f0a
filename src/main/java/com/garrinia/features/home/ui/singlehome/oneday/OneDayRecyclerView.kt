package com.garrinia.features.home.ui.singlehome.oneday

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The one-day carousel's list: while auto-scrolling it moves on by one item every
 * [AUTO_SCROLL_DELAY_MS], and stops before an item of the view type it was given (the "see all"
 * item) or at the end; a touch stops it.
 */
class OneDayRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var stopViewType = 0
    private var autoScrolling = false

    private val scrollNext = object : Runnable {
        override fun run() {
            val next = ((layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: NO_POSITION) + 1
            val adapter = adapter
            if (next <= 0 || adapter == null || next >= adapter.itemCount || adapter.getItemViewType(next) == stopViewType) {
                stopAutoScroll()
                return
            }
            smoothScrollToPosition(next)
            postDelayed(this, AUTO_SCROLL_DELAY_MS)
        }
    }

    fun startAutoScroll(stopViewType: Int) {
        this.stopViewType = stopViewType
        removeCallbacks(scrollNext)
        autoScrolling = true
        postDelayed(scrollNext, AUTO_SCROLL_DELAY_MS)
    }

    fun stopAutoScroll() {
        autoScrolling = false
        removeCallbacks(scrollNext)
    }

    fun isAutoScrolling() = autoScrolling

    override fun onInterceptTouchEvent(e: android.view.MotionEvent): Boolean {
        stopAutoScroll()
        return super.onInterceptTouchEvent(e)
    }

    override fun onDetachedFromWindow() {
        stopAutoScroll()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val AUTO_SCROLL_DELAY_MS = 4000L
    }
}
