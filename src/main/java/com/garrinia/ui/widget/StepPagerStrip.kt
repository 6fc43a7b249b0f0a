/*
 * Draws one dot per adapter page and redraws whenever the pager selects a page; with fewer than
 * two pages it draws nothing.
 */
package com.garrinia.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/** A row of dots under a pager, the current page's filled. */
class StepPagerStrip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var pager: ViewPager? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setViewPager(viewPager: ViewPager) {
        pager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = invalidate()
        })
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val viewPager = pager ?: return
        val count = viewPager.adapter?.count ?: 0
        if (count < 2) return
        // Each dot's diameter is half the view's height, and dots sit two diameters apart, centre
        // to centre.
        val radius = height / 4f
        val step = radius * 4
        // Centres the row: with width 300, height 40 and 3 pages, the radius is 10, the step 40,
        // and x starts at 110.
        var x = (width - step * (count - 1)) / 2f
        for (page in 0 until count) {
            paint.alpha = if (page == viewPager.currentItem) 255 else 90
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += step
        }
    }
}
