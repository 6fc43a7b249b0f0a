package com.dornero.cart.interaction.ext

import java.text.SimpleDateFormat

/** Reads the cart's expiry date (CheckoutViewStateMapper): the time left before it, in milliseconds, never below 0. */
object DateParser {
    fun parse(date: String, format: SimpleDateFormat): Long =
        (DateExt.toEpochMillis(date, format) - System.currentTimeMillis()).coerceAtLeast(0)
}
