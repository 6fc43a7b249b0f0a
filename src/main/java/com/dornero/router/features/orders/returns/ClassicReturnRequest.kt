package com.dornero.router.features.orders.returns

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * What the classic return flow starts from: the order, the regain page's detail and request ids,
 * and the JSON the regain page handed over (the products it selected for the return).
 */
@Parcelize
data class ClassicReturnRequest(
    val orderId: Long,
    val orderDetailId: Long,
    val orderRequestId: Long,
    val responseJson: String?
) : ParcelableParameter
