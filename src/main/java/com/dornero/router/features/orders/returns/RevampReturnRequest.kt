package com.dornero.router.features.orders.returns

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * What the revamped return flow (ReturnActivityType.RevampReturnOrderActivity) starts from: the order.
 */
@Parcelize
data class RevampReturnRequest(val orderId: Long) : ParcelableParameter
