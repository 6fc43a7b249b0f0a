package com.garrinia.tracking.mixpanel

import com.garrinia.ws.model.Operation
import com.garrinia.ws.result.orders.OrderDetailResult
import java.util.Locale

/** The business names and page names reported to Mixpanel. */
object BusinessNameMapper {

    /**
     * The business of a sale, read from its operation code: the words of the code, separators
     * dropped, each capitalised ("home_deco-summer" gives "Home Deco Summer").
     */
    @JvmStatic
    fun getBusinessName(operationCode: String): String =
        operationCode.trim()
            .split(Regex("[^\\p{L}\\p{N}]+"))
            .filter { it.isNotEmpty() }
            .joinToString(" ") { word ->
                word.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }
            }

    /** The business of [operation], from its operation code (none without one). */
    @JvmStatic
    fun map(operation: Operation): String? = operation.operationCode?.let { getBusinessName(it) }

    /** The page name of a business home, like the other home page types ("Business page Travel"). */
    @JvmStatic
    fun getBusinessPageName(homeDisplayName: String): String = "Business page $homeDisplayName"

    /** What an order's tracking events tell of it (nothing before it has loaded). */
    @JvmStatic
    fun getTrackingData(orderDetail: OrderDetailResult.OrderDetail?): Map<String, Any?>? = orderDetail?.let {
        mapOf("Order ID" to it.orderId, "Sale name" to it.operationName, "Order status" to it.statusLabel)
    }
}
