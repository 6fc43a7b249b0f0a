/*
 * Arranges existing child views of a ConstraintLayout into rows, each given as an array of view
 * ids. layoutChunks clones the layout's current constraints and spreads the first row as a
 * horizontal chain just below the view with id parentId. It then stacks every later row column by
 * column under the row above and applies the whole set once at the end. The spacing values are
 * read lazily from resources on first use.
 */
package com.garrinia.features.home.ui.singlehome

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.garrinia.core.utils.DeviceUtils
import com.garrinia.core.utils.kotlinx.android.content.res.isTablet
import com.garrinia.features.home.ui.R

internal class ChunkedConstraintLayout(
    private val parentId: Int,
    private val spacing: Int,
    private val constraintLayout: ConstraintLayout,
    context: Context
) {

    /**
     * On tablets the outer edges of the first row get a fixed 64dp. On other devices they use
     * spacing, the same total gap that two half-spacing margins give between neighbours.
     */
    private val chunkSpacing: Int by lazy {
        if (context.resources.isTablet()) {
            DeviceUtils.dpToPx(context, 64)
        } else {
            spacing
        }
    }

    private val itemVerticalPadding: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.tag_category_module_item_vertical_padding)
    }

    private val topMargin: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.tag_category_module_tags_top_margin)
    }

    /**
     * Cloning first keeps any constraints this method does not set, and nothing changes on screen
     * until applyTo runs. An empty first row falls to the else branch, where it has no items to
     * place.
     */
    fun layoutChunks(chunkViewIds: List<IntArray>) {
        val defaultConstraints = ConstraintSet().apply {
            clone(constraintLayout)
        }
        chunkViewIds.forEachIndexed { i, itemsIds ->
            if (i == 0 && itemsIds.isNotEmpty()) {
                layoutFirstRow(defaultConstraints, itemsIds)
            } else {
                layoutSubsequentRow(defaultConstraints, itemsIds, chunkViewIds, i)
            }
        }
        defaultConstraints.applyTo(constraintLayout)
    }

    /**
     * Item j is placed under item j of the previous row, so the columns line up. A row may hold at
     * most as many items as the row above, or the anchor lookup throws.
     */
    private fun layoutSubsequentRow(
        constraintSet: ConstraintSet,
        row: IntArray,
        chunkViewIds: List<IntArray>,
        rowIndex: Int
    ) {
        row.forEachIndexed { j, itemId ->
            val anchorId = chunkViewIds[rowIndex - 1][j]
            connectToPreviousRow(constraintSet, itemId, anchorId)
            connectHorizontally(constraintSet, itemId, anchorId)
        }
    }

    /**
     * Tying both start and end to the anchor's edges centres the view over its anchor when their
     * widths differ.
     */
    fun connectHorizontally(
        constraintSet: ConstraintSet,
        viewId: Int,
        anchorId: Int,
    ) {
        with(constraintSet) {
            connect(viewId, ConstraintSet.START, anchorId, ConstraintSet.START)
            connect(viewId, ConstraintSet.END, anchorId, ConstraintSet.END)
        }
    }

    /**
     * With spacing 16 on a phone, a three-item row gets start margins 16, 8, 8 and end margins 8,
     * 8, 16. Each gap between tags is then 16, and each outer edge is 16.
     */
    private fun layoutFirstRow(constraintSet: ConstraintSet, itemsIds: IntArray) {
        createChain(constraintSet, itemsIds)

        itemsIds.forEachIndexed { j, itemId ->
            with(constraintSet) {
                // Vertically the row hangs below the view parentId, while horizontally the chain
                // is anchored to ConstraintSet.PARENT_ID.
                connect(itemId, ConstraintSet.TOP, parentId, ConstraintSet.BOTTOM, topMargin)
                setStartMargin(this, itemId, j)
                setChunkMargin(this, itemId, j, itemsIds.lastIndex)
            }
        }
    }

    private fun connectToPreviousRow(
        constraintSet: ConstraintSet,
        itemId: Int,
        anchorId: Int,
    ) {
        constraintSet.connect(itemId, ConstraintSet.TOP, anchorId, ConstraintSet.BOTTOM, itemVerticalPadding)
    }

    private fun setChunkMargin(
        constraintSet: ConstraintSet,
        itemId: Int,
        j: Int,
        lastIndexInRow: Int
    ) {
        constraintSet.setMargin(itemId, ConstraintSet.END, if (j == lastIndexInRow) chunkSpacing else spacing / 2)
    }

    private fun setStartMargin(constraintSet: ConstraintSet, itemId: Int, index: Int) {
        constraintSet.setMargin(itemId, ConstraintSet.START, if (index == 0) chunkSpacing else spacing / 2)
    }

    private fun createChain(constraintSet: ConstraintSet, itemsIds: IntArray) {
        // A chain needs at least two items, so a single item is pinned to both parent edges.
        if (itemsIds.size == 1) {
            constraintSet.connect(itemsIds[0], ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(itemsIds[0], ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            return
        }
        // CHAIN_SPREAD shares the free space evenly. The Rtl variant works in start and end terms,
        // so the order flips in right-to-left layouts.
        constraintSet.createHorizontalChainRtl(
            ConstraintSet.PARENT_ID, ConstraintSet.START,
            ConstraintSet.PARENT_ID, ConstraintSet.END,
            itemsIds, null,
            ConstraintSet.CHAIN_SPREAD
        )
    }
}
