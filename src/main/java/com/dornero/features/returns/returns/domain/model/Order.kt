package com.dornero.features.returns.returns.domain.model

import java.util.Date

/**
 * An order as the return flow sees it: its products, one entry per returnable part and per
 * return already made, and whether a return demand was already sent for it.
 */
data class Order(
    val id: Long,
    val hasAlreadyAReturnDemand: Boolean,
    val items: List<ReturnProduct>,
    val lastReturnDemandDate: Date?,
)
