/*
 * Builds a delivery-estimate string from the UTC min and max dates of a DeliveryInformation. Each
 * date is converted, formatted into a part, and the non-null parts are joined with " - ". When
 * both dates fall on the same calendar day, the first part is just the day number and the second
 * is the day with the full month name. Otherwise both parts are the day with the abbreviated
 * month.
 */
package com.dornero.orderpipe.common.ext

import android.content.Context
import com.dornero.orderpipe.abstraction.dto.DeliveryInformation
import com.dornero.orderpipe.common.R
import com.dornero.orderpipe.common.utils.MonthNames
import com.garrinia.core.utils.DateFormatter
import com.garrinia.core.utils.toDate
import com.garrinia.core.utils.toThreeTenDate
import java.util.Date
import org.threeten.bp.ZonedDateTime

fun DeliveryInformation.toDeliveryDateText(context: Context): String {
    val minEstimatedDeliveryDate: ZonedDateTime? = minEstimatedDeliveryDateUtc?.toThreeTenDate()
    val maxEstimatedDeliveryDate: ZonedDateTime? = maxEstimatedDeliveryDateUtc?.toThreeTenDate()

    // Compares calendar dates only, so different times on one day still count as the same day. If
    // both dates are null, null == null makes this true.
    val sameDeliveryDay = minEstimatedDeliveryDate?.toLocalDate() == maxEstimatedDeliveryDate?.toLocalDate()
    // Parts for which DateFormatter returns null are skipped, so the result can be a single part
    // or an empty string.
    val deliveryTextList = mutableListOf<String>()

    formatDeliveryDay(minEstimatedDeliveryDate?.toDate(), sameDeliveryDay, context)
        ?.let { deliveryTextList.add(it) }

    formatDeliveryDate(maxEstimatedDeliveryDate?.toDate(), sameDeliveryDay, context)
        ?.let { deliveryTextList.add(it) }

    // Example: min 3rd and max 5th of a month give two shipping_date_format parts, each with an
    // abbreviated month, joined as first - second.
    return deliveryTextList.joinToString(" - ")
}

fun formatDeliveryDate(
    deliveryDate: Date?,
    sameDeliveryDay: Boolean,
    context: Context
): String? {
    return when {
        // The same-day branch uses the full month name, because this part closes a range whose
        // first part shows only the day.
        sameDeliveryDay -> {
            DateFormatter.format(deliveryDate, "d")?.let { day ->
                val month = MonthNames.fullMonthName(deliveryDate, context)
                context.getString(R.string.shipping_date_format, day, month)
            }
        }
        else -> {
            DateFormatter.format(deliveryDate, "d")?.let { day ->
                val month = MonthNames.abbreviatedMonthName(deliveryDate, context)
                context.getString(R.string.shipping_date_format, day, month)
            }
        }
    }
}

fun formatDeliveryDay(
    deliveryDay: Date?,
    sameDeliveryDay: Boolean,
    context: Context
): String? {
    return when {
        // Returns the bare day number; the month then comes only from the max-date part.
        sameDeliveryDay -> DateFormatter.format(deliveryDay, "d")
        else -> {
            DateFormatter.format(deliveryDay, "d")?.let { day ->
                val month = MonthNames.abbreviatedMonthName(deliveryDay, context)
                context.getString(R.string.shipping_date_format, day, month)
            }
        }
    }
}
