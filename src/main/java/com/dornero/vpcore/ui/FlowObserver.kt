package com.dornero.vpcore.ui

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Lets this screen's view follow the window it is drawn in: each time the system bars' insets
 * change (the screen comes over another one, the bars show or hide), the view is padded by them,
 * so that its content stays clear of the status and navigation bars.
 */
fun View.activateFlowObserver() {
    val initialTop = paddingTop
    val initialBottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(top = initialTop + bars.top, bottom = initialBottom + bars.bottom)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
