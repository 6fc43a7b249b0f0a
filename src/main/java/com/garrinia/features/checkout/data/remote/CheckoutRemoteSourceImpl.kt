/*
 * Maps each Retrofit Response from the checkout service into a RequestResult. A successful
 * response becomes a success carrying its body; any other response becomes a failure carrying its
 * status code and message.
 */
package com.garrinia.features.checkout.data.remote

import com.garrinia.core.request.RequestResult
import com.garrinia.core.request.ResponseFactory
import com.garrinia.features.checkout.abstraction.dto.CheckoutData
import com.garrinia.features.checkout.domain.port.CheckoutRemoteSource
import io.reactivex.Observable

/** The checkout's data from [CheckoutService]: a refusal gives a failure with its HTTP code. */
class CheckoutRemoteSourceImpl(private val service: CheckoutService) : CheckoutRemoteSource {
    /**
     * isSuccessful holds for codes 200 to 299, and body() may be null even then. A network error
     * produces no Response, so it reaches subscribers as an Observable error rather than through
     * this map.
     */
    override fun getCheckoutData(): Observable<RequestResult<CheckoutData>> =
        service.getCheckout().map { response ->
            if (response.isSuccessful) ResponseFactory.success(response.body())
            else ResponseFactory.failureWithCode(response.code(), response.message())
        }
}
