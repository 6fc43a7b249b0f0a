/*
 * Converts dp to pixels from the system Resources' density, which needs no Context. The function,
 * the extension, both properties and DimenUtils all give the same value for an Int.
 */
package com.garrinia.core.utils.kotlinx.lang

import android.content.res.Resources
import com.garrinia.core.utils.kotlinx.android.content.res.dpToPxForDensity

/**
 * Density-independent pixels to pixels at the screen's density.
 */
fun dpToPx(dp: Int): Int = dpToPxForDensity(Resources.getSystem().displayMetrics.densityDpi, dp)

fun Int.dpToPixels(): Int = dpToPx(this)

val Int.dp: Int
    get() = dpToPx(this)

val Int.toPx: Int
    get() = dpToPx(this)

object DimenUtils {
    fun dpToPx(dp: Int): Int = dpToPxForDensity(Resources.getSystem().displayMetrics.densityDpi, dp)
}
