/*
 * Retrofit description of the wallet endpoints. Read, delete and refund are each suspend
 * functions, so a failure surfaces as an exception thrown at the caller.
 */
package com.dornero.features.postsales.wallet.data.remote

import com.dornero.features.postsales.wallet.data.model.IbanInfoRequest
import com.dornero.features.postsales.wallet.data.model.WalletDetailsResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The member's wallet (paths chosen here: the tree names none).
 */
interface WalletService {
    @GET("api/postsale/v1/wallet")
    suspend fun getWallet(): WalletDetailsResponse

    /**
     * paymentId fills the {id} segment and is URL-encoded by Retrofit.
     */
    @DELETE("api/postsale/v1/wallet/paymentmethods/{id}")
    suspend fun deletePaymentMethod(@Path("id") paymentId: String)

    /**
     * The request is sent as the body, serialized by the converter of the Retrofit that creates
     * this service.
     */
    @POST("api/postsale/v1/wallet/refund")
    suspend fun sendBankDetails(@Body request: IbanInfoRequest)
}
