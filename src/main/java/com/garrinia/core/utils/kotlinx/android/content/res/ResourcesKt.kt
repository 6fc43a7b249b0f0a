/*
 * Resources helpers that convert dp to pixels from the screen density and classify the current
 * configuration as tablet or phone and as landscape or portrait.
 */
package com.garrinia.core.utils.kotlinx.android.content.res

import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics
import kotlin.math.roundToInt

infix fun Resources.dpToPx(dp: Int): Int {
	return dpToPxForDensity(displayMetrics.densityDpi, dp)
}

fun dpToPxForDensity(densityDpi: Int, dp: Int): Int {
	// Scales by densityDpi over the 160 dpi baseline and rounds to the nearest int. For example,
	// 10 dp at 480 dpi gives 30 px, and 3 dp at 240 dpi gives 4.5, rounded to 5.
	return (dp * (densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())).roundToInt()
}

fun Resources.isTablet(): Boolean {
	// Smallest width does not change on rotation, so a device stays a tablet in both orientations.
	return configuration.smallestScreenWidthDp >= 600
}

fun Resources.isPhone(): Boolean = !isTablet()

fun Resources.isLandscape(): Boolean {
	return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

fun Resources.isPortrait(): Boolean {
	// Orientation can also be undefined, in which case isLandscape and isPortrait are both false.
	return configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

fun Resources.isTabletLandscape(): Boolean {
	return isTablet() && isLandscape()
}
