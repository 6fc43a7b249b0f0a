/*
 * Models every state a checkout screen can show as a closed hierarchy, so a Kotlin `when` over it
 * can cover every case without an else branch. Success variants share one field set through
 * SuccessViewData; the variant type alone tells them apart, so a consumer can choose a layout by
 * type and read the same fields in each case. Error states, cart states and payment states carry
 * only what their own case needs.
 */
package com.garrinia.features.checkout.ui

import com.dornero.orderpipe.abstraction.v3.Cart
import com.dornero.orderpipe.abstraction.v3.Payment
import com.dornero.orderpipe.ui.common.adapter.resume.CostResumeType
import com.garrinia.features.checkout.ui.model.AddressListItem
import premium.PremiumViewType
import product.ProductItem

sealed interface CheckoutViewState {
    data object Loading : CheckoutViewState

    data object LoadingPayment : CheckoutViewState

    /**
     * Errors are nested in their own sealed interface, so callers can match on Error as a whole or
     * on each failure.
     */
    sealed interface Error : CheckoutViewState {
        data object UnknownException : Error

        data object PaymentNotAvailable : Error

        /**
         * Holds the ids of the opt-ins that are still missing.
         */
        data class MissingMandatoryOptIns(val missingIds: List<String>) : Error
    }

    data object EmptyCart : CheckoutViewState

    data object ExpiredCart : CheckoutViewState

    /**
     * Each variant must override every abstract member of SuccessViewData, so adding one there
     * means adding it to all four classes.
     */
    sealed interface Success : CheckoutViewState, SuccessViewData {
        data class Default(
            override val cart: Cart,
            override val products: List<ProductItem>,
            override val deliveryOptions: List<AddressListItem>,
            override val costResumes: List<CostResumeType>,
            override val premiumViewType: PremiumViewType,
            override val billingModuleViewState: BillingModuleViewState,
            override val containsDeliverableItems: Boolean,
            override val fingerPrintId: String,
        ) : Success

        data class MandatoryBilling(
            override val cart: Cart,
            override val products: List<ProductItem>,
            override val deliveryOptions: List<AddressListItem>,
            override val costResumes: List<CostResumeType>,
            override val premiumViewType: PremiumViewType,
            override val billingModuleViewState: BillingModuleViewState,
            override val containsDeliverableItems: Boolean,
            override val fingerPrintId: String,
        ) : Success

        data class AddressMissing(
            override val cart: Cart,
            override val products: List<ProductItem>,
            override val deliveryOptions: List<AddressListItem>,
            override val costResumes: List<CostResumeType>,
            override val premiumViewType: PremiumViewType,
            override val billingModuleViewState: BillingModuleViewState,
            override val containsDeliverableItems: Boolean,
            override val fingerPrintId: String,
        ) : Success

        data class DeliveryAnomaly(
            override val cart: Cart,
            override val products: List<ProductItem>,
            override val deliveryOptions: List<AddressListItem>,
            override val costResumes: List<CostResumeType>,
            override val premiumViewType: PremiumViewType,
            override val billingModuleViewState: BillingModuleViewState,
            override val containsDeliverableItems: Boolean,
            override val fingerPrintId: String,
        ) : Success
    }

    /**
     * Carries a Payment but not the cart fields that Success variants hold.
     */
    data class PaymentLoaded(val payment: Payment) : CheckoutViewState

    /**
     * Has the same shape as PaymentLoaded and differs only by type.
     */
    data class FrozenCart(val payment: Payment) : CheckoutViewState
}
