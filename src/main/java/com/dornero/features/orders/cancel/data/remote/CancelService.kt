/*
 * Declares the Retrofit endpoints for order cancellation: fetching the selectable reasons, posting
 * a cancellation for one order, and reading that order's cancellation status.
 */
package com.dornero.features.orders.cancel.data.remote

import io.reactivex.Completable
import io.reactivex.Single

import com.dornero.features.orders.cancel.data.model.CancelReasonRequest
import com.dornero.features.orders.cancel.data.model.CancelReasonResponse
import com.dornero.features.orders.cancel.data.model.CancellationStatusResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CancelService {

    /**
     * Returns the raw Response, so a non-2xx reply comes back as a value the caller must inspect
     * rather than being thrown.
     */
    @GET("api/postsale/v1/orders/cancelreasons")
    suspend fun getCancelReasons(): Response<List<CancelReasonResponse>>

    @POST("api/postsale/v1/orders/cancellation/{orderId}")
    fun cancelOrder(@Path("orderId") orderId: Long, @Body cancelReasonRequest: CancelReasonRequest?): Completable

    /**
     * Errors from the HTTP call reach the Single's onError instead.
     */
    @GET("api/postsale/v1/orders/cancellation/status/{orderId}")
    fun getCancellationStatus(@Path("orderId") orderId: Long): Single<CancellationStatusResponse>
}
