/*
 * Builds on KawaUiTextView, so its textViewType and translatableText attributes still apply before
 * the link styling below.
 */
package com.dornero.kawaui.atom.link

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.dornero.kawaui.utils.getPrimaryColor

/**
 * A clickable text of the kit: underlined, in the theme's primary colour.
 */
class KawaUiLink @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : KawaUiTextView(context, attrs, defStyleAttr) {

    init {
        // The OR keeps the flags the paint already has and adds only the underline.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // This runs after KawaUiTextView's init, so it overrides any colour a textViewType
        // appearance set there.
        setTextColor(context.getPrimaryColor())
        isClickable = true
        isFocusable = true
    }
}
