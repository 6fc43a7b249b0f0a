package com.dornero.router.features.postsales.orders

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * What the cancel-order screen is opened with: the order's number, sale, date, amount and state as
 * the screen shows them, whether the order is already in preparation, and whether the screen was
 * opened from a deep link (which shows the error state).
 */
@Parcelize
data class CancelOrderParameters(
    val fromDeepLink: Boolean? = false,
    val isInPreparation: Boolean? = false,
    val orderNumber: String? = null,
    val saleName: String? = null,
    val orderDate: String? = null,
    val amount: Double? = null,
    val orderState: String? = null,
) : ParcelableParameter
