// Written from its implementations in the build (repository/data/remote/coco/model): the v3 cart API model.
package com.dornero.orderpipe.abstraction.v3

import java.util.Date

interface Cart {
    val publicId: String
    val memberId: Int
    val campaignCount: Int
    val unitCount: Int
    val cartHash: String
    val billingAddress: BillingAddress
    val deliveryGroups: List<DeliveryGroup>
    val priceBreakdown: PriceBreakdown
    val undeliverableItems: List<CartProduct>?
    val expirationDate: Date
    val cartNature: CartNature
    val metadata: CartMetadata
    val lastItemAdded: CartProduct
    val loyaltyType: LoyaltyType
}
