package com.dornero.cart.interaction.ext

import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

/** Reads the cart's expiry date (CheckoutViewStateMapper): the seconds left before it (as CartTimer counts), never below 0. */
object DateParser {
    fun parse(date: String, format: SimpleDateFormat): Long =
        TimeUnit.MILLISECONDS.toSeconds(DateExt.toEpochMillis(date, format) - System.currentTimeMillis()).coerceAtLeast(0)
}
