package com.garrinia.features.home.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Snap helper that picks the first visible item of a LinearLayoutManager and measures the distance
 * to it on the scroll axis only.
 */
class ModuleAnchorSnapHelper : LinearSnapHelper() {

    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val out = intArrayOf(0, 0)
        // canScrollHorizontally() is checked before canScrollVertically(), so only one axis gets a distance and the other stays 0.
        when {
            layoutManager.canScrollHorizontally() -> out[0] =
                distanceFromStart(targetView, getHorizontalHelper(layoutManager))
            layoutManager.canScrollVertically() -> out[1] =
                distanceFromStart(targetView, getVerticalHelper(layoutManager))
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Other layout managers keep the base behaviour.
        if (layoutManager !is LinearLayoutManager) {
            return super.findSnapView(layoutManager)
        }
        return when {
            layoutManager.canScrollHorizontally() -> findSnapView(
                layoutManager,
                getHorizontalHelper(layoutManager)
            )
            else -> findSnapView(layoutManager, getVerticalHelper(layoutManager))
        }
    }

    private fun distanceFromStart(targetView: View, helper: OrientationHelper) =
        helper.getDecoratedStart(targetView) - helper.startAfterPadding

    // Snaps to the first visible item, or to the next one when the first is mostly hidden
    private fun findSnapView(manager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        if (manager !is LinearLayoutManager) {
            return super.findSnapView(manager)
        }

        val startView: View?
        val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
        val isLastItemVisible = isLastItemVisible(manager)

        // There is no snap target when no position is laid out or the last item is already
        // visible.
        startView = if (firstVisibleItemPosition == RecyclerView.NO_POSITION || isLastItemVisible) {
            null
        } else {
            val firstVisibleView = manager.findViewByPosition(firstVisibleItemPosition)
            when {
                firstVisibleView != null && isViewMostlyVisible(firstVisibleView, helper) -> {
                    firstVisibleView
                }
                isLastItemVisible(manager) -> {
                    null
                }
                else -> manager.findViewByPosition(firstVisibleItemPosition + 1)
            }
        }

        return startView
    }

    /**
     * Helpers are created on first use and cached; later calls reuse them.
     */
    private fun getHorizontalHelper(manager: RecyclerView.LayoutManager) =
        horizontalHelper ?: OrientationHelper.createHorizontalHelper(manager)
            .also { horizontalHelper = it }

    private fun getVerticalHelper(manager: RecyclerView.LayoutManager) =
        verticalHelper ?: OrientationHelper.createVerticalHelper(manager)
            .also { verticalHelper = it }

    /**
     * "Mostly" means the view's decorated end is positive and at least half of its decorated
     * measurement: with a measurement of 100, 50 passes
     * and 49 fails.
     */
    private fun isViewMostlyVisible(view: View, helper: OrientationHelper) =
        helper
            .getDecoratedEnd(view) >= helper.getDecoratedMeasurement(view) / 2 && helper.getDecoratedEnd(view) > 0

    /**
     * True when the last completely visible position is the last index, e.g. 9 for 10 items.
     */
    private fun isLastItemVisible(manager: LinearLayoutManager) =
        manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1
}
