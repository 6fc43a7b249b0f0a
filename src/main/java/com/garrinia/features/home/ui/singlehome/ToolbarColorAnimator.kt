package com.garrinia.features.home.ui.singlehome

/**
 * Shows or hides a home page's own toolbar background as the page scrolls.
 */
internal interface ToolbarColorAnimator {
    fun show()

    fun hide()
}
