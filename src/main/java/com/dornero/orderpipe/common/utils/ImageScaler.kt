package com.dornero.orderpipe.common.utils

import android.util.DisplayMetrics
import android.view.WindowManager
import kotlin.math.max
import kotlin.math.min

class ImageScaler {
    companion object {

        /**
         * Return an image size adjusted towards a range, preserving the ratio of its size to the
         * size of the screen.
         *
         * @param windowManager        The window manager to use in order to determine the size of
         * the screen.
         * @param screenWidthRangeDp   Range in DPs of the expected screen widths receiving the
         * images.
         * @param imageSizeRangeDp     Range in DPs of the resulting size of the image.
         * @return                     The resulting image size in DPs.
         */
        fun calculateScale(windowManager: WindowManager, screenWidthRangeDp: Pair<Float, Float>, imageSizeRangeDp: Pair<Float, Float>): Float {
            val zero = 0F
            // First compute the ratio between expected ranges of screen sizes and image sizes
            val screenWidthSpread = Pair(zero, screenWidthRangeDp.second - screenWidthRangeDp.first)
            val imageSizeSpread = Pair(zero, imageSizeRangeDp.second - imageSizeRangeDp.first)
            // Image range over screen range. Screen 320..600 and image 100..240 give 140 / 280 =
            // 0.5. Equal screen bounds divide by zero.
            val ratio = imageSizeSpread.second / screenWidthSpread.second

            // Then retrieve the real size of the current screen
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            val heightDp = metrics.heightPixels / metrics.density
            val widthDp = metrics.widthPixels / metrics.density

            // Ensure both width and height are in the expected range
            val boundedWidthDp = clamp(widthDp, screenWidthRangeDp)
            // Height is clamped to the screen width range too, so whichever side is shorter
            // decides the size.
            val boundedHeightDp = clamp(heightDp, screenWidthRangeDp)

            // Keep the smaller of both dimensions
            val relevantDimension = min(boundedWidthDp, boundedHeightDp)

            // Reposition this dimension in the expected range
            val positionInRange = relevantDimension - screenWidthRangeDp.first

            // Project it on the image size range
            val projection = positionInRange * ratio

            // Get the resulting image size
            val resultingImageSize = imageSizeRangeDp.first + projection

            return resultingImageSize
        }

        /**
         * Expects first <= second. Otherwise it always returns second.
         */
        fun clamp(current: Float, range: Pair<Float, Float>): Float {
            return min(max(current, range.first), range.second)
        }
    }
}
