package com.garrinia.marketplace.utils

import com.garrinia.marketplace.purchase.cart.SpanFormatter

/** Fills the parts of a format (see StringUtils.splitInFormatParts) with their values. */
object FormatPartsUtils {
    /** A "{key}" part becomes its value, styled by [spanFormatter]; other parts stay as they are. */
    fun formatParts(parts: List<String>, values: Map<String, String>?, spanFormatter: SpanFormatter): Array<CharSequence> =
        parts.map { part ->
            if (part.startsWith("{") && part.endsWith("}")) {
                val key = part.substring(1, part.length - 1)
                spanFormatter.format(key, values?.get(key).orEmpty())
            } else {
                part
            }
        }.toTypedArray()
}
