/*
 * Draws the given drawable as a horizontal divider under every visible child except the last,
 * spanning the RecyclerView's width inside its left and right padding.
 */
package com.garrinia.features.checkout.ui.view.address

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

internal class DividerItemDecoration(private val divider: Drawable?) : RecyclerView.ItemDecoration() {
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // No divider is drawn below the last child
        val childCount = parent.childCount - 2
        // The inclusive range 0..childCount covers all but the last child, e.g. 4 children give
        // indices 0..2; with 0 or 1 child the range is empty.
        for (i in 0..childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            // A null divider gives zero height, and the safe calls then draw nothing.
            val bottom = top + (divider?.intrinsicHeight ?: 0)
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(canvas)
        }
    }
}
