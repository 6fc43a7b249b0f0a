/*
 * Carries a remote order confirmation as an OrderConfirmation, adding a nullable trustedShops
 * block that the interface reaches only through trustedShopUrl.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep
import com.dornero.orderpipe.abstraction.v3.OrderConfirmation

@Keep
internal data class OrderConfirmationResponse(
	override val id: String,
	override val deliveryGroups: List<ConfirmationDeliveryGroupResponse>,
	override val billingAddress: BillingAddressResponse?,
	override val priceBreakdown: PriceBreakdownResponse,
	override val subscribableBrands: List<SubscribableBrandResponse>,
	val trustedShops: TrustedShopsResponse?
) : OrderConfirmation {
	
	/**
	 * Read from trustedShops on each access, so it is null whenever that block is null.
	 */
	override val trustedShopUrl: String?
		get() = trustedShops?.url
	
}
