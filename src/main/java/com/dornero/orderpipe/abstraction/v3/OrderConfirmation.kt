// Written from its implementations in the build (repository/data/remote/coco/model): the v3 cart API model.
package com.dornero.orderpipe.abstraction.v3

interface OrderConfirmation {
    val id: String
    val deliveryGroups: List<ConfirmationDeliveryGroup>
    val billingAddress: BillingAddress?
    val priceBreakdown: PriceBreakdown
    val subscribableBrands: List<com.dornero.orderpipe.repository.data.remote.coco.model.SubscribableBrandResponse>
    val trustedShopUrl: String?
}
