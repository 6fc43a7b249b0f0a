/*
 * Retrofit endpoints for the cart promotions API; reading and selecting promotions share one path
 * and differ only by HTTP method.
 */
package com.dornero.promotion.remote.data.remote

import com.dornero.promotion.remote.data.remote.model.AddPromocodeRequest
import com.dornero.promotion.remote.data.remote.model.PromotionsResponse
import com.dornero.promotion.remote.data.remote.model.SelectPromotionsRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

internal interface Service {
    @GET("api/cartproxy/orderpiper/cart/v3/promotions")
    suspend fun getPromotions(): Response<PromotionsResponse>

    /**
     * Sends the chosen promotions in the body; the reply is parsed into the same
     * PromotionsResponse as the GET.
     */
    @POST("api/cartproxy/orderpiper/cart/v3/promotions")
    suspend fun selectPromotions(@Body selectedPromotions: SelectPromotionsRequest): Response<PromotionsResponse>

    /**
     * Returns the raw response body rather than a parsed PromotionsResponse.
     */
    @POST("api/cartproxy/orderpiper/cart/v3/promocode")
    suspend fun addPromocode(@Body addeddPromocode: AddPromocodeRequest): Response<ResponseBody>
}
