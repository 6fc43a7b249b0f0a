/*
 * Converts dp to pixels using the density in dots per inch, divided by 160 and rounded. At 480
 * dpi, 4dp becomes 12px.
 */
package com.dornero.kawaui.utils

import android.content.res.Resources
import android.util.DisplayMetrics

internal fun Resources.dpToPx(dp: Int):Int {
    return Math.round(dp * (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT))
}
