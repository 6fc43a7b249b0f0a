// Written from its callers (ConfirmationModule, ConfirmationRemoteDataSource); the tree names no paths for it: these were chosen (README).
package com.dornero.confirmation.data.remote

import com.dornero.confirmation.data.remote.model.ConfirmationResponse
import com.dornero.confirmation.data.remote.model.TransactionResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ConfirmationService {
    @GET("api/orderpiper/cart/v3/confirmation")
    fun getOrderConfirmation(@QueryMap queryMap: Map<String, String>): Single<Response<ConfirmationResponse>>

    @GET("api/orderpiper/cart/v3/transaction/{orderId}")
    fun getTransaction(@Path("orderId") orderId: String): Single<Response<TransactionResponse>>
}
