// Written from its callers (ConfirmationUseCaseMapper, ConfirmationViewModel, ConfirmationActivity): the order's confirmation.
package com.dornero.confirmation.abstraction.dto

import com.dornero.orderpipe.abstraction.dto.CartItemGroup
import com.dornero.orderpipe.abstraction.dto.LoyaltyCartProduct
import com.dornero.orderpipe.abstraction.dto.PriceBreakdown
import com.dornero.orderpipe.abstraction.dto.VbiGroup
import com.dornero.orderpipe.abstraction.v3.CartNature
import com.dornero.orderpipe.abstraction.v3.DeliveryInformation.DeliveryType

/**
 * Holds one order's confirmation as the confirmation call returns it, since ConfirmationResponse
 * aliases this type. groups, vbiGroup, loyaltyCartProduct, trustedShopUrl and transaction may be
 * absent, while priceBreakdown, address and cartNature are always present.
 */
data class Confirmation(
    val id: String,
    val groups: List<CartItemGroup>?,
    val vbiGroup: VbiGroup?,
    val priceBreakdown: PriceBreakdown,
    val address: ShippingAddressConfirmation,
    val cartNature: CartNature,
    val loyaltyCartProduct: LoyaltyCartProduct?,
    val trustedShopUrl: String?,
    val transaction: Transaction?,
    val isZeroPayment: Boolean,
)

/** Where the order goes: the member's address or a pick-up point ([carrierId]). */
data class ShippingAddressConfirmation(
    val firstName: String,
    val lastName: String,
    val addressDetails: String,
    val addressExtras: String?,
    val zipCode: String,
    val city: String,
    val phone: String,
    val carrierId: String?,
    val deliveryType: DeliveryType,
)

/** The payment of the order. */
data class Transaction(val details: TransactionDetail)

/**
 * status may be null while paymentMethod and cardTruncatedPan may not, so a caller that branches
 * on status needs a null case besides Success and Pending.
 */
data class TransactionDetail(
    val status: TransactionStatus?,
    val paymentMethod: PaymentMethod,
    val cardTruncatedPan: String,
)

enum class TransactionStatus { Success, Pending }

enum class PaymentMethod { CreditCard, Paypal, Unknown }

/**
 * Holds a single entry, UNKNOWN_ERROR, with code -1 and its description text.
 */
enum class ErrorType(val code: Int, val description: String) {
    UNKNOWN_ERROR(-1, "Unknown error")
}
