package com.dornero.cart.interaction.ext

import java.text.ParseException
import java.text.SimpleDateFormat

/** The cart's dates in epoch milliseconds (CheckoutTrackingMapper); 0 when the text is no date of [format]. */
object DateExt {
    fun toEpochMillis(date: String, format: SimpleDateFormat): Long = try {
        format.parse(date)?.time ?: 0
    } catch (e: ParseException) {
        0
    }
}
