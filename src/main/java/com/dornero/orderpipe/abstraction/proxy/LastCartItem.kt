package com.dornero.orderpipe.abstraction.proxy

/**
 * A product line of the member's last cart as the cart proxy keeps it (the items of an expired cart).
 */
interface LastCartItem {
    val productId: String
    val productName: String
    val size: String
    val quantity: Int
    val image: String
    val retailDiscountPercentage: String?
    val unitAmount: Double
    val totalAmount: Double
    val totalSavings: Double
    val unitSavings: Double
    val unitMsrp: Double
    val totalMsrp: Double
    val campaignName: String
    val campaignCode: String
    val campaignId: String
}
