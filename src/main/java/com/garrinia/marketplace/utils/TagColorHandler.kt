package com.garrinia.marketplace.utils

import android.text.style.ForegroundColorSpan
import com.garrinia.utils.tagformatter.TagHandler

/** Colours a "<primary>" part in the theme's primary colour and any other tagged part in the text colour. */
class TagColorHandler(private val textColor: Int, private val primaryColor: Int) : TagHandler {
    override fun spanFor(tag: String): Any = ForegroundColorSpan(if (tag == "primary") primaryColor else textColor)
}
