package com.dornero.features.orders.detailrevamp.data.remote

import androidx.annotation.Keep

/**
 * The body of an order's address change (OrderDetailsService.changeAddress): the member's address
 * the order goes to from now on, and which of the order's two addresses it replaces (delivery or
 * invoice).
 */
@Keep
data class ChangeAddressRequest(
    val addressId: Long,
    val addressType: String,
)
