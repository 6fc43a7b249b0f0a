package com.garrinia.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame drawing a touch ripple over its content; [setRippleAlpha] sets how strong the ripple is
 * (0, none, to 255).
 */
class RippleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ripple = RippleDrawable(ColorStateList.valueOf(Color.BLACK), null, null)

    init {
        foreground = ripple
        isClickable = true
        setRippleAlpha(DEFAULT_ALPHA)
    }

    fun setRippleAlpha(alpha: Int) {
        ripple.setColor(ColorStateList.valueOf(Color.argb(alpha.coerceIn(0, 255), 0, 0, 0)))
    }

    private companion object {
        const val DEFAULT_ALPHA = 90
    }
}
