package com.dornero.orderpipe.common.utils

import android.content.Context
import android.widget.TextView

/**
 * The amount as the order pipe shows prices ([PriceFormatter]); with [superscript] its decimals are raised.
 * A missing or negative amount gives an empty text.
 */
fun Double.format(context: Context, superscript: Boolean = false): CharSequence =
    (if (superscript) PriceFormatter.formatPriceSuperscript(this, context) else PriceFormatter.formatPrice(this, context)) ?: ""

/** Shows [amount] through [text] (which gets the formatted price, null without an amount); no amount hides the view. */
fun TextView.bindPrice(amount: Double?, text: (CharSequence?) -> String) {
    val price = amount?.takeIf { it > 0 }?.format(context)
    visibility = if (price == null) android.view.View.GONE else android.view.View.VISIBLE
    this.text = text(price)
}
