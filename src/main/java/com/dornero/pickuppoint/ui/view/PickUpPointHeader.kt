package com.dornero.pickuppoint.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dornero.orderpipe.toolbar.NoSolidToolbar

/**
 * The pick-up point screen's header: the order pipe's toolbar, its button closing the screen (the screen is
 * the toolbar's contract). [isSlidingEnabled] tells whether the header may slide away as the list panel rises.
 */
class PickUpPointHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val toolbar = NoSolidToolbar(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }

    var isSlidingEnabled: Boolean = true

    fun setup() {
        toolbar.setLeftIcon(NoSolidToolbar.ToolbarIcon.CLOSE_ICON)
    }
}
