/*
 * Implements DeliveryOption from parsed fields, reading the type through a custom Gson adapter and
 * deriving the lowest CO2 emission from the carrier offers.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep

import com.google.gson.annotations.JsonAdapter
import com.dornero.orderpipe.abstraction.v3.DeliveryOption
import com.dornero.orderpipe.repository.data.remote.coco.deserializer.DeliveryOptionDeliveryTypeDeserializer

@Keep
internal data class DeliveryOptionResponse(
    override val address: AddressResponse?,
    override val feeAmount: Double?,
    override val feePreviousAmount: Double?,
    @JsonAdapter(DeliveryOptionDeliveryTypeDeserializer::class)
    override val type: DeliveryOption.Type,
    override val carrierOffers: List<CarrierOfferResponse>?,
    override val allowDelivery: Boolean,
    override val undeliverabilityReason: DeliveryOption.UndeliverabilityReason?
) : DeliveryOption {
    /**
     * Recomputed on each access: the smallest non-null co2emission across carrierOffers, or null
     * when the list is null, empty or holds no values; offers with 4.2, null and 3.1 yield 3.1.
     */
    override val lowestCo2Emission: Double?
        get() = carrierOffers?.filter { it.co2emission != null }?.minByOrNull { it.co2emission!! }?.co2emission
}
