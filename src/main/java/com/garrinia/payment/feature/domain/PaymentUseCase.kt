/*
 * Domain entry point for loading payment data. It passes the cart hash to PaymentRemoteSource and
 * returns that source's RequestResult stream unchanged.
 */
package com.garrinia.payment.feature.domain

import com.garrinia.core.request.RequestResult
import com.garrinia.payment.feature.abstraction.dto.PaymentData
import com.garrinia.payment.feature.domain.port.PaymentRemoteSource
import io.reactivex.Flowable

internal class PaymentUseCase(
    private val paymentRemoteSource: PaymentRemoteSource
) {

    fun fetchPaymentData(cartHash: String): Flowable<RequestResult<PaymentData>> {
        return paymentRemoteSource.fetchPaymentData(cartHash)
    }
}
