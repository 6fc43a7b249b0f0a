/*
 * Models the checkout service's answer as nested value types. CheckoutData carries the cart, its
 * price breakdown, the delivery options, promotions, billing and metadata, plus a payment URL and
 * two regex strings that are kept as text. CheckoutCart's trailing members have defaults, so code
 * that builds a cart may leave them out. CheckoutDeliveryOption keeps its values private and
 * exposes them only through ShippingAddressInfoCheckout, so readers work against that interface.
 * ErrorType ties each of the checkout's error answers to its HTTP status.
 */
package com.garrinia.features.checkout.abstraction.dto

import com.dornero.orderpipe.abstraction.dto.Address
import com.dornero.orderpipe.abstraction.dto.CartItemGroup
import com.dornero.orderpipe.abstraction.dto.CartProduct
import com.dornero.orderpipe.abstraction.dto.DeliveryAnomaly
import com.dornero.orderpipe.abstraction.dto.LoyaltyMetadata
import com.dornero.orderpipe.abstraction.dto.LoyaltyType
import com.dornero.orderpipe.abstraction.dto.VbiGroup
import com.dornero.orderpipe.abstraction.v3.CartNature
import com.dornero.promotion.abstraction.dto.Promotion

/**
 * The checkout web service's answer for the member's cart (CheckoutService, GetCheckoutUseCase), with the members
 * the checkout's mappers read.
 */
data class CheckoutData(
    val cart: CheckoutCart,
    val priceBreakdown: CheckoutPriceBreakdown,
    val deliveryOptions: List<CheckoutDeliveryOption>,
    val promotions: List<Promotion>,
    val hasPromoCodeAvailable: Boolean,
    val invoice: Invoice,
    val checkoutMetadata: CheckoutMetadata,
    val checkoutPaymentUrl: String?,
    val failureRegex: String?,
    val successRegex: String?,
    val isZeroPaymentOrder: Boolean,
)

/** The cart as the checkout sees it. */
data class CheckoutCart(
    val cartHash: String,
    val cartNature: CartNature,
    val currencyCode: String,
    val expirationDate: String,
    val subtotal: Double,
    val totalMSRP: Double?,
    val totalSavings: Double?,
    val totalUnits: Int,
    val cartMetadata: CheckoutCartMetadata,
    val termsAndConditionsMetadata: TermsAndConditionsMetadata,
    val publicId: String = "",
    val campaignCount: Int = 0,
    val subtotalBase: Double = 0.0,
    val loyaltyMetadata: LoyaltyMetadata = LoyaltyMetadata(false, LoyaltyType.HOLDER),
    val cartItems: List<CartItemGroup>? = null,
    val vbiItems: VbiGroup? = null,
    val loyaltyItem: CartProduct? = null,
    val deliveryAnomaly: DeliveryAnomaly? = null,
)

/**
 * Two flags on the cart: whether the order is a reopened one, and whether its delivery has an
 * anomaly.
 */
data class CheckoutCartMetadata(
    val isReopenOrder: Boolean,
    val hasDeliveryAnomaly: Boolean,
)

/**
 * These are amounts as Doubles: the total, the total product discount, and one entry per discount.
 * The list may be empty.
 */
data class CheckoutPriceBreakdown(
    val totalAmount: Double,
    val totalProductAmountDiscount: Double,
    val discounts: List<Double>,
)

/** One way to deliver the cart: home, a pick-up point or nothing to deliver, with its fee. */
data class CheckoutDeliveryOption(
    private val address: CheckoutShippingAddress?,
    private val allowDelivery: Boolean,
    private val showFreeShipping: Boolean,
    private val deliveryType: CheckoutDeliveryType,
    private val carrierIds: List<String>?,
    private val shippingFee: Double?,
    private val shippingFeePrevious: Double?,
) : ShippingAddressInfoCheckout {
    // Each getter overrides its interface member one for one and returns the constructor value
    // unchanged. Data-class equality still compares these private fields.
    override fun getAddress() = address
    override fun getAllowDelivery() = allowDelivery
    override fun getShowFreeShipping() = showFreeShipping
    override fun getDeliveryType() = deliveryType
    override fun getCarrierIds() = carrierIds
    override fun getShippingFee() = shippingFee
    override fun getShippingFeePrevious() = shippingFeePrevious
}

/**
 * Every Address member arrives through the constructor as an override. Only addressExtras and
 * carrierId may be null.
 */
data class CheckoutShippingAddress(
    override val id: String,
    override val firstName: String,
    override val lastName: String,
    override val addressDetails: String,
    override val zipCode: String,
    override val city: String,
    override val phone: String,
    override val countryCode: String,
    override val addressExtras: String?,
    override val carrierId: String?,
) : ShippingAddressCheckout

/** The billing part of the answer (CheckoutViewStateMapper.buildInvoice). */
data class Invoice(
    val billingAddress: CheckoutShippingAddress,
    val fiscalCode: String?,
    val companyName: String?,
    val isCompanyBilling: Boolean,
)

/** The checkout's error answers, by their status code (CheckoutViewStateMapper). */
enum class ErrorType(val code: Int) {
    /**
     * The four codes are distinct, so a status names at most one constant. For example, 410
     * matches only CART_EXPIRED and 404 only CART_EMPTY.
     */
    CART_FROZEN(409),
    CART_EXPIRED(410),
    CART_EMPTY(404),
    ADDRESS_MISSING(422),
}
