package com.garrinia.features.orders

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.garrinia.R

/**
 * What a marketplace order product's status codes read as: 60/70 awaiting the seller, 80 validated,
 * 90 shipped, 100 delivered, 2000 cancelled; then the return and repayment states.
 */
object OrderStatusHelper {

    /** An invoice can be asked for once the seller validated the order, unless it was cancelled. */
    @JvmStatic
    fun isInvoiceAvailable(status: String?): Boolean = status in setOf("80", "90", "100")

    @JvmStatic
    @StringRes
    fun getStatusLabel(status: String?, returnStatus: String?, repaymentStatus: String?): Int = when {
        repaymentStatus == "complete" -> R.string.mobile_marketplace_orders_repayment_validation_title
        returnStatus == "open" -> R.string.mobile_marketplace_orders_return_request_title
        returnStatus == "accepted" -> R.string.mobile_marketplace_orders_return_request_validation_title
        returnStatus == "package_received" -> R.string.mobile_marketplace_orders_package_processing_title
        returnStatus == "cancelled" -> R.string.mobile_marketplace_orders_return_refused_title
        status == "60" || status == "70" -> R.string.mobile_marketplace_orders_pending_status_title
        status == "80" -> R.string.mobile_marketplace_orders_validated_status_title
        status == "90" -> R.string.mobile_marketplace_orders_shipped_package_on_status_title
        status == "100" -> R.string.mobile_marketplace_orders_package_delivered_text
        status == "2000" -> R.string.mobile_marketplace_orders_cancelled_status_title
        else -> 0
    }

    @JvmStatic
    @ColorRes
    fun getStatusColor(status: String?, returnStatus: String?, repaymentStatus: String?): Int =
        if (repaymentStatus != "complete" && (status == "2000" || returnStatus == "cancelled")) R.color.mkt_status_red else R.color.mkt_status_green

    /** Delivery dates are shown until the product is delivered, while it is neither cancelled nor repaid. */
    @JvmStatic
    fun shouldShowDeliveryDates(status: String?, repaymentStatus: String?): Boolean =
        repaymentStatus.isNullOrEmpty() && status in setOf("60", "70", "80", "90")
}
