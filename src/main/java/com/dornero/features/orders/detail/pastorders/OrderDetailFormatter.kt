/*
 * Builds the display strings for a past order's detail screen. Localized labels come from string
 * resources through ResourceProvider.htmlTextFormatter, and the data parts come from the Address,
 * the summary values or the amount. The public top-level functions only delegate to the internal
 * Context extensions below.
 */
package com.dornero.features.orders.detail.pastorders

import android.content.Context
import com.garrinia.R
import com.garrinia.core.utils.kotlinx.lang.replacePlaceholders
import com.garrinia.utils.PriceFormatter
import com.garrinia.utils.ResourceProvider

fun formatAddress(context: Context, orderedAddress: Address): String {
    return context.formatFullAddress(orderedAddress)
}

fun formatOrderSummary(context: Context, values: List<String>): String {
    return context.formatOrderNameNumberDate(values)
}

fun formatLabel(label: String): String {
    return "$label:"
}

fun formatTotal(context: Context, totalAmount: Double): String {
    return context.formatTotalLine(totalAmount)
}

/**
 * Produces three lines: the street name and number, then the zipcode and city, then the localized
 * phone abbreviation followed by the telephone.
 */
internal fun Context.formatFullAddress(address: Address): String {
    return "${address.streetName}, ${address.streetNumber}\n${address.zipcode} ${address.city}\n" +
        "${ResourceProvider.htmlTextFormatter.format(R.string.checkout_common_phone_abbreviation, this)}: ${address.telephone}"
}

/**
 * values must hold at least three elements, read by position as name, number and date; fewer throw
 * IndexOutOfBoundsException.
 */
internal fun Context.formatOrderNameNumberDate(values: List<String>): String {
    val placeholders = mapOf(
        "name" to values[0],
        "number" to values[1],
        "date" to values[2],
    )
    return replacePlaceholders(
        ResourceProvider.htmlTextFormatter.format(R.string.checkout_order_detail_summary_order_name_number_date, this),
        placeholders
    )
}

internal fun Context.formatTotalLine(totalAmount: Double): String {
    return "${
        ResourceProvider.htmlTextFormatter.format(
            R.string.checkout_order_detail_cost_breakdown_total,
            this
        )
    }: " +
        PriceFormatter.formatPrice(totalAmount, this, true, null, true)
}
