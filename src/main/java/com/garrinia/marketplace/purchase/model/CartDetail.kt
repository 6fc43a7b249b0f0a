package com.garrinia.marketplace.purchase.model

import com.garrinia.marketplace.purchase.deliverymode.model.DeliveryModeItem
import com.garrinia.marketplace.purchase.deliverymode.model.Product
import com.garrinia.ws.model.MemberAddress

/**
 * The marketplace cart as the cart service gives it: its merchants, each with its items (the offers
 * bought and the delivery chosen), its amounts, the notifications to show and the address it is delivered to.
 */
class CartDetail(
    val id: Int = 0,
    val nbProducts: Int = 0,
    val expirationCountDown: Long = 0,
    val amountSubtotal: Double = 0.0,
    val shippingAmount: Double = 0.0,
    val totalAmount: Float = 0f,
    val merchants: List<Merchant> = emptyList(),
    val notificationMessages: List<NotificationMessage>? = null
) {
    var deliveryAddress: MemberAddress? = null
}

/** A seller of the cart and what is bought from it, its parcels with their delivery choices ([shippingGroups]). */
class Merchant(val name: String, val items: List<MerchantItem>, val shippingGroups: List<ShippingGroup>? = null)

/** A parcel of a seller: its products and the home and pick-up point deliveries it can have. */
class ShippingGroup(
    val products: List<Product>?,
    val homeShippingChoices: List<DeliveryModeItem>,
    val pickupShippingChoices: List<DeliveryModeItem>
)

/** One of a seller's parcels: the offers in it and its delivery choices (the chosen one first). */
class MerchantItem(
    val productOffers: List<CartProductOffer?>?,
    val deliverySelectedChoice: CartDeliveryInfo?,
    val deliveryInfoList: List<CartDeliveryInfo>?
)

class CartProductOffer(
    val offerId: Int,
    val productOfferId: Int,
    val productName: String,
    val subName: String?,
    val imageUrl: String?,
    val maxInCart: Int,
    val quantity: Int,
    val price: Double,
    val retailPrice: Double,
    val status: Int,
    val showDiscountRate: Boolean
)

/** A delivery choice: its name, its delay and fee lines, and a note on the fees. */
class CartDeliveryInfo(
    val name: String?,
    val deliveryDelay: DeliveryInfoLine?,
    val deliveryFees: DeliveryInfoLine?,
    val deliveryFeeInfo: String?
)

/** A text with "{key}" placeholders and the values that fill them (a "price" value is formatted). */
class DeliveryInfoLine(val format: String?, val values: Map<String, String>?)

/** A message about the cart (a product gone, a price changed); a blocking one empties the cart. */
class NotificationMessage(val id: Int, val title: String, val message: String, val isBlocking: Boolean)
