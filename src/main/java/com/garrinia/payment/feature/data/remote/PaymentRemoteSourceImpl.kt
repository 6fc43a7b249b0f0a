/*
 * Fetches payment data for a cart hash from PaymentService and turns the single HTTP response into
 * a stream of RequestResult values. Subscribers always see Loading first, then one success or
 * failure item. Transport errors arrive as a failure item, not as an error signal.
 */
package com.garrinia.payment.feature.data.remote

import com.garrinia.core.request.RequestResult
import com.garrinia.core.request.ResponseFactory
import com.garrinia.payment.feature.abstraction.dto.PaymentData
import com.garrinia.payment.feature.data.remote.model.PaymentDataAPI
import com.garrinia.payment.feature.data.remote.model.PaymentDataRequest
import com.garrinia.payment.feature.domain.port.PaymentRemoteSource
import io.reactivex.Flowable
import retrofit2.Response

internal class PaymentRemoteSourceImpl(
    private val paymentService: PaymentService
) : PaymentRemoteSource {

    override fun fetchPaymentData(cartHash: String): Flowable<RequestResult<PaymentData>> {
        return paymentService
            .getPaymentData(PaymentDataRequest(cartHash))
            .toFlowable()
            .map(::mapResponse)
            .startWith(
                RequestResult.Loading()
            )
            .onErrorReturn {
                mapThrowable(it)
            }
    }

    private fun mapResponse(response: Response<PaymentDataAPI>): RequestResult<PaymentData> {
        // Only exactly 200 counts as success. A 201 or 204, for example, goes to failureWithCode
        // with the status code and message.
        return if (response.code() == 200) {
            ResponseFactory.success(response.body())
        } else {
            ResponseFactory.failureWithCode(response.code(), response.message())
        }
    }

    private fun mapThrowable(throwable: Throwable): RequestResult<PaymentData> {
        return ResponseFactory.failure(throwable)
    }
}
