package com.garrinia.payment.feature.data.remote

import com.garrinia.payment.feature.data.remote.model.PaymentDataAPI
import com.garrinia.payment.feature.data.remote.model.PaymentDataRequest
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The payment page of the member's cart. The tree names no path for it: this one was chosen. */
interface PaymentService {
    @POST("api/cartproxy/orderpiper/cart/v3/payment")
    fun getPaymentData(@Body request: PaymentDataRequest): Single<Response<PaymentDataAPI>>
}
