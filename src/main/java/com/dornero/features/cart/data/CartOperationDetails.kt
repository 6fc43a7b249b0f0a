/*
 * Holds one cart operation's summary as an immutable value: its identifiers, product list, totals,
 * tax, delivery fees, delivery window and intermediate-page settings. Every property has a
 * default, so an instance can be built with no arguments, and properties marked @JvmField appear
 * to Java callers as public fields instead of getters.
 */
package com.dornero.features.cart.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlin.jvm.JvmField

@Keep
@Parcelize
data class CartOperationDetails(
    @JvmField
    val operationId: Int = 0,
    val operationCode: String = "",
    @JvmField
    val category: Int = 1,
    @JvmField
    val operationName: String? = null,
    @JvmField
    val products: List<CartProductDetail>? = ArrayList(),
    @JvmField
    val showSaving: Boolean = false,
    @JvmField
    val economyAmount: Double = 0.0,
    val deliveryMessage: String? = null,
    val orderWarning: String? = null,
    @JvmField
    val beginDelivery: String? = null,
    @JvmField
    val endDelivery: String? = null,
    @JvmField
    val intermediatePage: String? = null,
    @JvmField
    val intermediatePageType: Int = 0,
    @JvmField
    val intermediatePageText: String? = null,
    val turnover: Double = 0.0,
    @JvmField
    val operationTotalAmount: Double = 0.0,
    @JvmField
    val productsTotalAmountTaxFree: Double = 0.0,
    @JvmField
    val remainingAmountDeliveryOffered: Float = REMAINING_AMOUNT_NOT_DEFINED,
    @JvmField
    val totalTaxAmount: Double = 0.0,
    @JvmField
    val includedDeliveryFees: Boolean = false,
    @JvmField
    val deliveryFees: Double = 0.0,
    @JvmField
    val deliveryFeesTaxFree: Double = 0.0,
    @JvmField
    val showMemberDeliveryDate: Boolean = false,
    @JvmField
    val shippingCostPackage: Float = 0f,
    @JvmField
    val shippingCostRelayPackage: Float? = null,
    @JvmField
    val shippingCostIncluded: Boolean = false,
    @JvmField
    val isEligibleDiscountPrice: Boolean = false
) : Parcelable {
    companion object {
        /**
         * Default for remainingAmountDeliveryOffered, so -1 signals that no amount was supplied,
         * unlike an explicit 0.
         */
        const val REMAINING_AMOUNT_NOT_DEFINED = -1f
    }
}
