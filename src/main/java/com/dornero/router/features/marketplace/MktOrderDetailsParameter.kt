package com.dornero.router.features.marketplace

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/** The marketplace order the order details screen shows, and its merchant (the screen's title). */
@Parcelize
data class MktOrderDetailsParameter(val orderId: Long, val merchantName: String?) : ParcelableParameter
