// Written from its implementations in the build (repository/data/remote/coco/model): the v3 cart API model.
package com.dornero.orderpipe.abstraction.v3

interface PriceBreakdown {
    val subtotalProductAmounts: List<SubtotalDetail>
    val subtotalAmount: Double
    val totalAmount: Double
    val productDiscountAmounts: List<DiscountDetail>
    val totalSavingsAmount: Double?
    val shippingFees: List<ShippingFee>
    val lowestShippingFees: List<ShippingFee>?
    val lowestTotalAmount: Double?
}
