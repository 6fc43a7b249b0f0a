// Written from its implementations in the build (repository/data/remote/coco/model): the v3 cart API model.
package com.dornero.orderpipe.abstraction.v3

interface DeliveryOption {
    val address: Address?
    val feeAmount: Double?
    val feePreviousAmount: Double?
    val type: Type
    val carrierOffers: List<CarrierOffer>?
    val allowDelivery: Boolean
    val undeliverabilityReason: UndeliverabilityReason?
    val lowestCo2Emission: Double?

    enum class Type { HOME_DELIVERY, PICKUP_POINT }

    enum class UndeliverabilityReason { UNKNOWN }
}
