package com.garrinia.features.home.ui.singlehome.list

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Lets the item of [this] view take the whole width of a staggered grid; in any other list it
 * changes nothing.
 */
fun View.setFullSpan(fullSpan: Boolean) {
    (layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = fullSpan
}

/**
 * The same for Java callers and the delegates that name the helper.
 */
object GridItemHelper {

    @JvmStatic
    fun setFullSpan(view: View, fullSpan: Boolean) = view.setFullSpan(fullSpan)

    @JvmStatic
    fun applyGridSpan(view: View, fullSpan: Boolean) = view.setFullSpan(fullSpan)
}
