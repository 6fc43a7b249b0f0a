/*
 * A text view that draws its own GradientDrawable as background: a transparent fill with a rounded
 * stroke whose colour is kept equal to the text colour.
 */
package com.garrinia.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

/**
 * A label in a pill-shaped outline; [setAccentColor] colours the outline and the text.
 */
class CapsuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val outline = GradientDrawable().apply {
        // GradientDrawable caps the radius at half the shorter side, so 100dp rounds both ends
        // fully.
        cornerRadius = dp(100f)
        setColor(android.graphics.Color.TRANSPARENT)
    }

    init {
        gravity = Gravity.CENTER
        val horizontal = dp(12f).toInt()
        val vertical = dp(6f).toInt()
        setPadding(horizontal, vertical, horizontal, vertical)
        background = outline
        // Starts the outline in the text colour that the style or attributes gave, so both match
        // before any call.
        setAccentColor(currentTextColor)
    }

    fun setAccentColor(@ColorInt color: Int) {
        outline.setStroke(dp(1f).toInt(), color)
        setTextColor(color)
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
