/*
 * Has two pairs of calls: the animate calls move scale and alpha over 200 ms, and the show calls
 * set them at once. Each call first cancels the view's running property animation, so the most
 * recent call decides the final look.
 */
package com.garrinia.features.home.ui.mainhome

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.garrinia.vpcore.theme.res.resolveAppLogo

/**
 * The app's logo in the home header: full size while the home is at its top, smaller and faded
 * once the home is scrolled.
 */
class AnimatedLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        // A logo set in the layout is kept; only a view without one gets the app's logo, and a
        // resolved id of 0 leaves it empty.
        if (drawable == null) {
            context.resolveAppLogo().takeIf { it != 0 }?.let { setImageResource(it) }
        }
    }

    fun animateToScrolled() {
        // Cancelling leaves scale and alpha where the old animation stopped, so reversing halfway
        // continues from those values instead of jumping.
        animate().cancel()
        animate().scaleX(SCROLLED_SCALE).scaleY(SCROLLED_SCALE).alpha(SCROLLED_ALPHA).setDuration(DURATION_MS).start()
    }

    fun animateToNotScrolled() {
        animate().cancel()
        animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(DURATION_MS).start()
    }

    fun showScrolled() {
        // Without the cancel, a running animation would keep writing scale and alpha over the
        // values set below.
        animate().cancel()
        scaleX = SCROLLED_SCALE
        scaleY = SCROLLED_SCALE
        alpha = SCROLLED_ALPHA
    }

    fun showNotScrolled() {
        animate().cancel()
        scaleX = 1f
        scaleY = 1f
        alpha = 1f
    }

    private companion object {
        const val SCROLLED_SCALE = 0.8f
        /**
         * With alpha 0, the scrolled logo is fully invisible as well as shrunk to 80%.
         */
        const val SCROLLED_ALPHA = 0f
        const val DURATION_MS = 200L
    }
}
