package com.dornero.features.orders.cancel.domain.dto

/**
 * A reason a member may give for cancelling an order: the value sent back to the API and the
 * label shown.
 */
interface Reason {
    val value: String
    val label: String
}
