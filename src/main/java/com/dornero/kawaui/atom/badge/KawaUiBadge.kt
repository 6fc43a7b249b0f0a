/*
 * A centred TextView label, padded twice as wide as it is tall, with a rounded background.
 * setBadgeType sets the text colour and builds a new background from the type's colour resources.
 * Construction applies DEFAULT.
 */
package com.dornero.kawaui.atom.badge

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.dornero.kawaui.atom.textview.KawaUiTextView

/**
 * A small rounded label (a discount, a stock state) coloured after its [KawaUiBadgeType].
 */
class KawaUiBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : KawaUiTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        // 4dp converted to pixels: at density 2 this gives 8px top and bottom and 16px left and
        // right.
        val padding = dp(4f)
        setPadding(padding * 2, padding, padding * 2, padding)
        setBadgeType(KawaUiBadgeType.DEFAULT)
    }

    fun setBadgeType(type: KawaUiBadgeType) {
        setTextColor(ContextCompat.getColor(context, type.textColor))
        // A new drawable on every call replaces the previous background completely.
        background = GradientDrawable().apply {
            cornerRadius = dp(4f).toFloat()
            setColor(ContextCompat.getColor(context, type.backgroundColor))
        }
    }

    /**
     * toInt truncates, so 4dp at density 1.5 becomes 6px.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
