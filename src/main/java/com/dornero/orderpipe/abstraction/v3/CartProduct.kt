package com.dornero.orderpipe.abstraction.v3

/**
 * A product line of the cart as the cart v3 and cart-proxy answers describe it. Optional values are
 * nullable: the cart-proxy's last-cart items fill fewer of them than the cart itself.
 */
interface CartProduct {
    val productId: String
    val productName: String
    val productFamilyId: String?
    val generalState: String?
    val seller: Seller?
    val campaignCode: String
    val campaignName: String
    val campaignId: String?
    val sectorId: String?
    val subsectorId: String?
    val image: String
    val quantity: Int
    val retailDiscountPercentage: String?
    val size: String?
    val totalAmount: Double
    val totalMsrp: Double?
    val totalSavings: Double?
    val unitAmount: Double
    val unitMsrp: Double?
    val unitSavings: Double?
    val allowQtyChange: Boolean
    val allowDeletion: Boolean
    val allowLink: Boolean
    val showGiftBadge: Boolean?
    val showSizeLabel: Boolean?

    /** The row type of the order pipe's product list (3: a product). */
    val itemViewType: Int
}
