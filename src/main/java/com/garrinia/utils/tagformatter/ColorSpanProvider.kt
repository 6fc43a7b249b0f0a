package com.garrinia.utils.tagformatter

import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/**
 * Colours every tagged part of a text in one colour.
 */
class ColorSpanProvider(@ColorInt private val color: Int) : TagHandler {
    override fun spanFor(tag: String): Any = ForegroundColorSpan(color)
}
