/*
 * Spaces and paints the home module list. getItemOffsets asks the margin lookup for all four
 * offsets of each item. onDraw fills the full-width area behind each visible item, margins and
 * decoration included, with that item's theme background color. Color strings are parsed once each
 * and cached for the decoration's lifetime. Header-type items keep a dividerHeight strip at their
 * top, painted in the previous item's color so the module above appears to continue.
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
import com.garrinia.features.home.ui.singlehome.list.getSpanIndex

internal class ModuleItemDecoration2(
    private val marginLookup: DefaultModuleMarginLookup,
    private val dividerHeight: Int,
    private val computeSpanSize: (Int) -> Int
) : RecyclerView.ItemDecoration() {

    private val colorDrawableCache = mutableMapOf<String, ColorDrawable>()

    /**
     * An item being removed or animated may have no adapter position. Its type then comes from its
     * view holder, with 0 used if none is found.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val viewType = getItemViewType2(position, view, parent) ?: 0
        val spanIndex = view.getSpanIndex()
        val adapter = parent.adapter as ModuleAdapter
        outRect.left = marginLookup.computeLeftMargin(viewType, spanIndex)
        outRect.right =
            marginLookup.computeRightMargin(viewType, spanIndex, computeSpanSize(position))
        outRect.top = marginLookup.computeTopMargin(viewType, position, spanIndex)
        // lastOnly is not passed, so the default declared on ModuleMarginLookup applies.
        outRect.bottom = marginLookup.computeBottomMargin(
            viewType,
            position,
            spanIndex,
            itemCount = adapter.itemCount
        )
    }

    /**
     * Item decorations draw before the child views, so these fills sit behind the items.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val adapter = parent.adapter as ModuleAdapter
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) {
                continue
            }
            val hasPreviousDivider = hasDivider(adapter, position)
            val decorationBounds = getDecorationBounds(child, parent, hasPreviousDivider)
            val currentDrawable = getBackgroundDrawable(adapter.currentList[position])

            // The cached drawables are shared between items with the same color, so bounds must be
            // set right before each draw.
            currentDrawable?.setBounds(
                decorationBounds.left,
                decorationBounds.top,
                decorationBounds.right,
                decorationBounds.bottom
            )
            currentDrawable?.draw(canvas)

            if (hasPreviousDivider) {
                // getOrNull covers position 0, where there is no previous item to take a color
                // from.
                val previousDrawable = adapter.currentList.getOrNull(position - 1)?.let { getBackgroundDrawable(it) }
                previousDrawable?.setBounds(
                    decorationBounds.left,
                    decorationBounds.top - dividerHeight,
                    decorationBounds.right,
                    decorationBounds.top
                )
                previousDrawable?.draw(canvas)
            }
        }
        canvas.restore()
    }

    private fun hasDivider(moduleAdapter: ModuleAdapter, position: Int): Boolean {
        val viewType = moduleAdapter.getItemViewType(position)
        return HomeModuleType.isHeaderType(viewType)
    }

    private fun getColorKey(item: DisplayableItem): String? =
        when (item) {
            is BannerItem -> item.theme.backgroundColor
            is ColorKeyedItem -> item.theme?.backgroundColor
            else -> null
        }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse. The cache
     * never evicts, so it holds one drawable per distinct color string seen.
     */
    private fun getColorDrawable(key: String): ColorDrawable =
        colorDrawableCache.getOrPut(key) { ColorDrawable(Color.parseColor(key)) }

    private fun getBackgroundDrawable(item: DisplayableItem): Drawable? =
        getColorKey(item)?.let { getColorDrawable(it) }

    private fun getDecorationBounds(
        view: View,
        parent: RecyclerView,
        hasPreviousDivider: Boolean,
    ): Rect {
        val params = view.layoutParams as RecyclerView.LayoutParams
        val layoutManager = parent.layoutManager as RecyclerView.LayoutManager

        // This local shadows the field and is zero unless a divider strip is kept at the item's
        // top.
        val dividerHeight = if (hasPreviousDivider) dividerHeight else 0

        // Horizontally the fill spans the list inside its padding, not just the item. Vertically
        // it covers the item's margins and the decoration offsets set in getItemOffsets.
        return Rect(
            parent.paddingLeft,
            view.top - params.topMargin - layoutManager.getTopDecorationHeight(view) + dividerHeight,
            parent.width - parent.paddingRight,
            view.bottom + params.bottomMargin + layoutManager.getBottomDecorationHeight(view),
        )
    }

    private fun getItemViewType2(
        position: Int,
        view: View,
        parent: RecyclerView
    ): Int? {
        return if (position == RecyclerView.NO_POSITION) {
            parent.getChildViewHolder(view).itemViewType
        } else {
            parent.adapter?.getItemViewType(position)
        }
    }
}
