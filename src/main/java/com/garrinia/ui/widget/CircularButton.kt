/*
 * An image button whose background is an oval GradientDrawable, raised 2dp so that it casts a
 * shadow.
 */
package com.garrinia.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageButton

/**
 * A round icon button: [setButtonColor] fills the disc, [setShadowColor] tints the shadow under it.
 */
class CircularButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    private val disc = GradientDrawable().apply { shape = GradientDrawable.OVAL }

    init {
        background = disc
        // density × 2 converts 2dp to pixels: 2 × 3.0 gives 6px on a 3x screen.
        elevation = resources.displayMetrics.density * 2
    }

    fun setButtonColor(@ColorInt color: Int) {
        disc.setColor(color)
    }

    fun setShadowColor(@ColorInt color: Int) {
        // Shadow colours only exist from API 28 (P); on older versions the call leaves the default
        // shadow.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            outlineAmbientShadowColor = color
            outlineSpotShadowColor = color
        }
    }
}
