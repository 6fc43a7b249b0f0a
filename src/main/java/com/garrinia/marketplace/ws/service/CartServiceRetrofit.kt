package com.garrinia.marketplace.ws.service

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/** The marketplace cart's Retrofit service. */
interface CartServiceRetrofit {

    /** The newsletters ticked at the terms of sale (a path chosen here: the tree names none). */
    @POST("3.0/mkt/cart/newslettersoptin")
    fun postNewslettersOptin(@Body optinData: NewslettersOptin): Single<NewslettersOptinResult>
}
