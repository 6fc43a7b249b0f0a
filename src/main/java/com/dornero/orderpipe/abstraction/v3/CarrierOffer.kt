// Written from its implementations in the build (repository/data/remote/coco/model): the v3 cart API model.
package com.dornero.orderpipe.abstraction.v3

import java.util.Date

interface CarrierOffer {
    val id: Int
    val carrierId: String
    val co2emission: Double?
    val minDeliveryDate: Date
    val maxDeliveryDate: Date
    val feeAmount: Double?
    val feePreviousAmount: Double?
    val isSelected: Boolean
    val maxDeliveryDateAsText: String
    val minDeliveryDateAsText: String
}
