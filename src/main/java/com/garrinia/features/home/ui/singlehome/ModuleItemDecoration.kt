/*
 * Gives each RecyclerView item its margins and paints a brand-colored strip in the gap below it.
 * Offsets come from a ResourceMarginLookup, which is keyed by the item's view type and adapter
 * position. At draw time the item behind each child is read from the ModuleAdapter list. If the
 * item carries a color key, a cached ColorDrawable is stretched over the space between that
 * child's bottom and its bottom decoration. Both callbacks assume the RecyclerView's adapter is a
 * ModuleAdapter.
 */
package com.garrinia.features.home.ui.singlehome

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.presentation.model.BannerItem
import com.garrinia.features.home.presentation.model.ColorKeyedItem
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.singlehome.adapter.ModuleAdapter

class ModuleItemDecoration(private val marginLookup: ResourceMarginLookup) : RecyclerView.ItemDecoration() {

    /**
     * Holds one drawable per distinct color string and is never cleared, so it grows with each new
     * color seen.
     */
    private val colorDrawables = mutableMapOf<String, ColorDrawable>()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Can be NO_POSITION for a view that is leaving the adapter, which is why getViewType
        // falls back to the view holder.
        val position = parent.getChildAdapterPosition(view)
        val viewType = getViewType(position, view, parent)
        val itemCount = (parent.adapter as ModuleAdapter).itemCount

        with(outRect) {
            marginLookup.apply {
                left = computeLeftMargin(viewType)
                right = computeRightMargin(viewType)
                // Only adapter position 0 gets the lookup's first-item margin. A NO_POSITION view
                // (-1) is treated as a normal item.
                top = computeTopMargin(viewType, position)
                bottom =
                    computeBottomMargin(
                        viewType,
                        position,
                        itemCount = itemCount
                    )
            }
        }
    }

    /**
     * Runs before the children are drawn, so the colored strips sit beneath the item views.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val adapter: ModuleAdapter = parent.adapter as ModuleAdapter

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val itemPosition = parent.getChildAdapterPosition(child)

            // Skips children that no longer map to an item, since indexing currentList with -1
            // would throw.
            if (itemPosition == RecyclerView.NO_POSITION) continue

            val decorationBounds: Rect = getDecorationBounds(child, parent)
            val item = adapter.currentList[itemPosition] as DisplayableItem
            val itemBackground: Drawable? = getItemBackground(item)

            // Items without a color key draw nothing, so their gap shows whatever lies behind the
            // RecyclerView.
            itemBackground?.let { background ->
                background.setBounds(
                    decorationBounds.left,
                    decorationBounds.top,
                    decorationBounds.right,
                    decorationBounds.bottom
                )
                background.draw(canvas)
            }
        }
        canvas.restore()
    }

    /**
     * BannerItem is checked first, so an item that is both types takes its non-null BannerItem
     * key.
     */
    private fun getBackgroundColorKey(item: DisplayableItem) = when (item) {
        is BannerItem -> item.brandInfo.colorKey
        is ColorKeyedItem -> item.brandInfo?.colorKey
        else -> null
    }

    // Drawables are cached per color string
    private fun getColorDrawable(color: String): ColorDrawable {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // nothing is cached in that case. A valid string such as "#FF0000" is parsed once and
        // reused afterwards.
        return colorDrawables.getOrPut(color) { ColorDrawable(Color.parseColor(color)) }
    }

    private fun getItemBackground(item: DisplayableItem): Drawable? {
        return getBackgroundColorKey(item)?.let { getColorDrawable(it) }
    }

    // Area below the item, spanning its bottom margin and bottom decoration
    private fun getDecorationBounds(view: View, parent: RecyclerView): Rect {
        // The strip spans the RecyclerView's width minus its horizontal padding, not the child's
        // own width.
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val top = view.bottom
        val parentParams = view.layoutParams as RecyclerView.LayoutParams
        // For example, a child bottom of 500, bottomMargin of 0 and decoration height of 24 give a
        // strip from 500 to 524. That height already includes the bottom offset set in
        // getItemOffsets.
        val bottom = top + parentParams.bottomMargin +
            parent.layoutManager!!.getBottomDecorationHeight(view)

        return Rect(left, top, right, bottom)
    }

    private fun getViewType(position: Int, view: View, parent: RecyclerView) =
        if (position == RecyclerView.NO_POSITION) {
            // The view holder still knows its type when the adapter position is gone.
            parent.getChildViewHolder(view).itemViewType
        } else {
            (parent.adapter as ModuleAdapter).getItemViewType(position)
        }
}
