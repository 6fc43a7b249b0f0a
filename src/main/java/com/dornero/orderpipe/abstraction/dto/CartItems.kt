package com.dornero.orderpipe.abstraction.dto

/** The checkout's view types of cart rows (CheckoutTrackingMapper). */
enum class CartItemViewType(val viewType: Int) {
    PRODUCT(100)
}

/** A product row of the cart, as the checkout lists and tracks it. */
data class CartProduct(
    val productId: String,
    val itemName: String,
    val campaignCode: String,
    val productFamilyId: Int,
) : CartElement {
    override fun getItemViewType(): Int = CartItemViewType.PRODUCT.viewType
}

/** The cart's products of one sale; the order's confirmation also reads its amounts and delivery dates. */
data class CartItemGroup(
    val items: List<CartProduct>,
    val groupId: Int = 0,
    val totalAmount: Double = 0.0,
    val deliveryFee: Double = 0.0,
    val deliveryInformation: com.dornero.confirmation.data.remote.model.DeliveryInformationResponse? = null,
)

/** The cart's VBI products. */
data class VbiGroup(val items: List<CartProduct>?, val totalAmount: Double? = null)

/** The order's amounts (the confirmation's price breakdown). */
data class PriceBreakdown(
    val subtotal: Double,
    val totalAmount: Double,
    val totalMsrp: Double?,
    val totalSaving: Double?,
    val totalProductAmountDiscount: Double,
    val shippingFees: List<ShippingFeeInfo>?,
)

/** The cart's products that cannot be delivered to the chosen address. */
data class DeliveryAnomaly(val productIds: List<String>)

/** The member's loyalty subscription as the cart offers it (LoyaltySubscriptionMapper). */
data class LoyaltyMetadata(val enabled: Boolean, val type: LoyaltyType)

enum class LoyaltyType {
    NON_HOLDER,
    HOLDER,
    HOLDER_RENEWAL,
}

/** The loyalty subscription put in the cart (a row of the cart items list) or bought with the order (its [name]). */
data class LoyaltyCartProduct(val cartItemId: String, val name: String) : CartElement {
    override fun getItemViewType(): Int = CartItemViewType.PRODUCT.viewType
}
