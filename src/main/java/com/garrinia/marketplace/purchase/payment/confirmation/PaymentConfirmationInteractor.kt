/*
 * Fetches an order confirmation by passing the order id straight to the cart service's batch
 * lookup.
 */
package com.garrinia.marketplace.purchase.payment.confirmation

import com.garrinia.marketplace.ws.service.CartServiceRetrofit

class PaymentConfirmationInteractor(private val cartService: CartServiceRetrofit) : PaymentConfirmationContract.Interactor {

    // region Payment Confirmation Interactor Implementation

    override fun fetchOrderConfirmation(orderId: String) = cartService.getOrdersByBatchId(orderId)

    // endregion

}
