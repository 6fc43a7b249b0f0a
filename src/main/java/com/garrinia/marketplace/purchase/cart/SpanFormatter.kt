package com.garrinia.marketplace.purchase.cart

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.graphics.Typeface

/** Styles a value put into a cart's text (a delivery's delay or fees). */
interface SpanFormatter {
    fun format(key: String, value: String): CharSequence
}

/** Values are shown in bold. */
class ContextSpanFormatter(private val context: Context) : SpanFormatter {
    override fun format(key: String, value: String): CharSequence =
        SpannableString(value).apply { setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}
