package com.dornero.router.features.postsales.orders

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * What an order's details screen is opened with: the order and its type, the two parts of the
 * details' web service path (the order list's RevampNavigation).
 */
@Parcelize
data class OrderDetailsArgs(val orderId: String, val orderType: String) : ParcelableParameter
