package com.garrinia.features.checkout.domain.port

import com.garrinia.core.request.RequestResult
import com.garrinia.features.checkout.abstraction.dto.CheckoutData
import io.reactivex.Observable

/** Where the checkout's data comes from (GetCheckoutUseCase). */
interface CheckoutRemoteSource {
    fun getCheckoutData(): Observable<RequestResult<CheckoutData>>
}
