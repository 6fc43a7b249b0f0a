/*
 * Port through which the payment use case asks for a cart's payment page, by cart hash.
 */
package com.garrinia.payment.feature.domain.port

import com.garrinia.core.request.RequestResult
import com.garrinia.payment.feature.abstraction.dto.PaymentData
import io.reactivex.Flowable

internal interface PaymentRemoteSource {
    fun fetchPaymentData(cartHash: String): Flowable<RequestResult<PaymentData>>
}
