/*
 * Hands checkout data requests straight to the injected CheckoutRemoteSource and returns its
 * result unchanged.
 */
package com.garrinia.features.checkout.domain

import com.garrinia.features.checkout.domain.port.CheckoutRemoteSource

class GetCheckoutUseCase(val checkoutRemoteSource: CheckoutRemoteSource) {
    fun getCheckoutData() = checkoutRemoteSource.getCheckoutData()
}
