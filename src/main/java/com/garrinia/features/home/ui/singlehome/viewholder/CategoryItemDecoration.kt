/*
 * Spaces a horizontal list using one dimension resource for both the edge gaps and the gaps
 * between items.
 */
package com.garrinia.features.home.ui.singlehome.viewholder

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class CategoryItemDecoration(context: Context, @DimenRes spacingDimenRes: Int) :
    RecyclerView.ItemDecoration() {
    private val edgeSpacing = context.resources.getDimensionPixelSize(spacingDimenRes)
    private val itemSpacing = edgeSpacing

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val isFirstItem = parent.getChildAdapterPosition(view) == 0
        val isLastItem = position == parent.adapter!!.itemCount - 1
        // Both spacings hold the same value, so every item gets it on the left and only the last
        // item adds it on the right; with 16 px and three items that is 16 before each item and 16
        // after the last.
        outRect.left = if (isFirstItem) itemSpacing else edgeSpacing
        outRect.right = if (isLastItem) itemSpacing else 0
        outRect.top = 0
        outRect.bottom = 0
    }
}
