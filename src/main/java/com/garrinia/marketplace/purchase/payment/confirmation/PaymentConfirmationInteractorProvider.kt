package com.garrinia.marketplace.purchase.payment.confirmation

import com.garrinia.marketplace.ws.service.CartServiceRetrofit

/**
 * Hands out a new PaymentConfirmationInteractor around the given cart service on each call.
 */
object PaymentConfirmationInteractorProvider {
    fun createInteractor(cartService: CartServiceRetrofit): PaymentConfirmationContract.Interactor {
        return PaymentConfirmationInteractor(cartService)
    }
}
