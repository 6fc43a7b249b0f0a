/*
 * Carries a delivery group's id, cart item groups and delivery options as an immutable
 * DeliveryGroup implementation.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep

import com.dornero.orderpipe.abstraction.v3.DeliveryGroup

@Keep
internal data class DeliveryGroupResponse(
    override val id: String,
    override val cartItemGroups: List<CartItemGroupResponse>,
    override val deliveryOptions: List<DeliveryOptionResponse>
) : DeliveryGroup
