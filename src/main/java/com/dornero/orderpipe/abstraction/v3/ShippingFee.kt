// Written from its implementations in the build (repository/data/remote/coco/model): the v3 cart API model.
package com.dornero.orderpipe.abstraction.v3

interface ShippingFee {
    val previousAmount: Double?
    val amount: Double
    val name: String?
    val isLoyaltyApplied: Boolean
    val isFreeShipping: Boolean
    val isFreeShippingSecondOrder: Boolean
    val isReopen: Boolean
}
