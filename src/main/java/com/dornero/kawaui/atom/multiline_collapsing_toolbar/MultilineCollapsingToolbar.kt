package com.dornero.kawaui.atom.multiline_collapsing_toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dornero.kawaui.R
import com.google.android.material.appbar.AppBarLayout

/**
 * The kit's collapsing toolbar: an [AppBarLayout] around the screen's toolbar (its children in the layout),
 * expanded while the content below shows its top and collapsed once the member reached the end. The
 * navigation button is the child view with the id `navigation_button`.
 */
class MultilineCollapsingToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout(context, attrs) {

    fun setNavigationVisible(visible: Boolean) {
        findViewById<View>(R.id.navigation_button)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun expand() = setExpanded(true, true)

    fun collapse() = setExpanded(false, true)
}
