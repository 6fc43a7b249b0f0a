package com.garrinia.core.utils.kotlinx.android.view

import android.view.View

/**
 * Keeps a screen's top view out from under the status bar once the activity draws behind the
 * system bars: the view's top padding follows the window's top inset.
 */
object ActivityFlowObserver {

    @JvmStatic
    fun attach(view: View) {
        view.applyInsetsToTarget()
    }
}
