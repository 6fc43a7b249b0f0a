package com.garrinia.marketplace.purchase.model

/**
 * The marketplace cart as the cart service gives it: its merchants, each with its items (the offers
 * bought and the delivery chosen), its amounts and the notifications to show.
 */
class CartDetail(
    val id: Int,
    val nbProducts: Int,
    val expirationCountDown: Long,
    val amountSubtotal: Double,
    val shippingAmount: Double,
    val totalAmount: Float,
    val merchants: List<Merchant>,
    val notificationMessages: List<NotificationMessage>?
)

/** A seller of the cart and what is bought from it. */
class Merchant(val name: String, val items: List<MerchantItem>)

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
