/*
 * Declares the checkout page's analytics callbacks. Only the page load and the payment button
 * carry data; the rest are bare signals.
 */
package com.garrinia.features.checkout.presentation.tracking

import com.garrinia.features.checkout.presentation.tracking.model.CheckoutTrackingModel

/** The checkout's analytics events (CheckoutViewModel delegates to it; CheckoutEventMixpanelTracker sends them). */
interface CheckoutEventTracker {
    fun trackCheckoutPageLoaded(checkoutTrackingModel: CheckoutTrackingModel)
    fun selectWithdrawalPoint()
    fun changeWithdrawalPoint()
    fun selectDeliveryAddress()
    fun changeDeliveryAddress()
    fun backToCart()
    /**
     * Receives whatever operation codes the caller passes, as given.
     */
    fun trackPaymentButton(operationCodes: List<String>)
    fun trackPromoCodeChoose()
}
