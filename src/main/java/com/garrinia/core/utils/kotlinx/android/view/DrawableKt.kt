/*
 * Tints a Drawable with a SRC_ATOP blend color filter. The color is painted over the drawable's
 * opaque pixels, transparent ones stay clear, and any earlier color filter is replaced.
 */
package com.garrinia.core.utils.kotlinx.android.view

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

fun Drawable.tintDrawable(@ColorInt color: Int) {
	colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
}
