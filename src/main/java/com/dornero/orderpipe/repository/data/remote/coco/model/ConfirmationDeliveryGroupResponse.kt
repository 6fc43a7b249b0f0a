package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep

import com.google.gson.annotations.JsonAdapter
import com.dornero.orderpipe.abstraction.v3.ConfirmationDeliveryGroup
import com.dornero.orderpipe.abstraction.v3.DeliveryOption
import com.dornero.orderpipe.repository.data.remote.coco.deserializer.DeliveryOptionDeliveryTypeDeserializer

/***
 * {
 * "id": "string",
 * "cartItemGroups": [
 * {...}
 * ],
 * "deliveryAddress": {...},
 * "addressType": "string"
 * }
 *
 */
@Keep
internal data class ConfirmationDeliveryGroupResponse(
    val id: String,
    override val cartItemGroups: List<CartItemGroupResponse>,
    override val deliveryAddress: AddressResponse,
    @JsonAdapter(DeliveryOptionDeliveryTypeDeserializer::class)
    override val addressType: DeliveryOption.Type
) : ConfirmationDeliveryGroup
