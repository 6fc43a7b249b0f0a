package com.garrinia.core.utils.kotlinx.android.view

import android.view.View

/**
 * Sets the width of the view's layout params (in pixels, or MATCH_PARENT / WRAP_CONTENT).
 */
fun View.setWidth(width: Int) {
    layoutParams?.let {
        it.width = width
        layoutParams = it
    }
}

fun View.setLayoutWidth(width: Int) = setWidth(width)

fun applyDisplayWidth(view: View, width: Int) = view.setWidth(width)
