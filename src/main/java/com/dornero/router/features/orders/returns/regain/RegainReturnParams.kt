package com.dornero.router.features.orders.returns.regain

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * What the regain return page is opened for: the order, and the order detail and return request
 * the page hands on to the classic flow.
 */
@Parcelize
data class RegainReturnParams(
    val orderId: Long,
    val orderDetailId: Long,
    val orderRequestId: Long
) : ParcelableParameter
