/*
 * Represents the checkout screen state: idle, a failure reason for an unusable cart, or a result
 * that carries success view data.
 */
package com.garrinia.features.checkout.ui

import com.dornero.orderpipe.common.model.PaymentInfo

sealed class CheckoutState {

    object Idle : CheckoutState()

    /**
     * Only CartFrozen carries data, its payment info; every other failure is a singleton object.
     */
    sealed class Failure : CheckoutState() {
        object CartUnavailable : Failure()
        object CartLocked : Failure()
        object CartEmpty : Failure()
        data class CartFrozen(val payment: PaymentInfo) : Failure()
        object CartInvalid : Failure()
    }

    /**
     * Every result exposes data, so callers can read it without matching the subtype; the subtype
     * only selects which case applies.
     */
    sealed class Result : CheckoutState() {
        abstract val data: CheckoutSuccessViewData

        data class Success(override val data: CheckoutSuccessViewData) : Result()
        data class SuccessWithVbiTermsAndConditions(override val data: CheckoutSuccessViewData) : Result()
        data class SuccessMissingMandatoryFiscalCode(override val data: CheckoutSuccessViewData) : Result()
        data class SuccessNoDeliverable(override val data: CheckoutSuccessViewData) : Result()
    }
}
