/*
 * Wallet calls: list the member's saved payment methods, or delete one by its id, which completes
 * without a body.
 */
package com.dornero.features.account.wallet

import com.dornero.features.postsales.wallet.data.model.PaymentMethod
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The member's saved payment methods (paths chosen here, beside the wallet's).
 */
interface PostSalesRetrofitService {
    @GET("api/postsale/v1/wallet/paymentmethods")
    fun getPaymentMethods(): Single<List<PaymentMethod>>

    /**
     * The id fills the path segment; Retrofit URL-encodes it.
     */
    @DELETE("api/postsale/v1/wallet/paymentmethods/{id}")
    fun deletePaymentMethod(@Path("id") paymentId: String): Completable
}
