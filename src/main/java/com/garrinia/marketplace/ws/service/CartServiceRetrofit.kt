package com.garrinia.marketplace.ws.service

import com.garrinia.marketplace.ws.result.GetMkpAddressBookResult
import com.garrinia.marketplace.ws.result.GetOrdersByBatchIdResult
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The marketplace cart's Retrofit service. */
interface CartServiceRetrofit {

    /** The newsletters ticked at the terms of sale (a path chosen here: the tree names none). */
    @POST("3.0/mkt/cart/newslettersoptin")
    fun postNewslettersOptin(@Body optinData: NewslettersOptin): Single<NewslettersOptinResult>

    /** The member's address book (a path chosen here: the tree names none). */
    @GET("3.0/mkt/cart/getaddressbook/{memberId}")
    fun getAddressBook(@Path("memberId") memberId: Int): Single<GetMkpAddressBookResult>

    /** The orders a payment created, by the payment's batch id (a path chosen here: the tree names none). */
    @GET("3.0/mkt/cart/getordersbybatchid/{batchId}")
    fun getOrdersByBatchId(@Path("batchId") batchId: String): Single<GetOrdersByBatchIdResult>
}
