/*
 * Declares the Retrofit calls for the loyalty configuration and subscription. It also declares the
 * classes that carry their request and answers, each implementing the matching premium
 * abstraction.
 */
package com.dornero.premium.data.remote

import androidx.annotation.Keep
import com.dornero.premium.abstraction.LoyaltyAddedToCart
import com.dornero.premium.abstraction.LoyaltyConfiguration
import com.dornero.premium.abstraction.LoyaltyUserMetadata
import com.dornero.premium.abstraction.LoyaltyUserType
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The premium programme's web service. The tree names no path for it: these were chosen here.
 */
interface LoyaltyService {
    /**
     * Both calls return Response, so a non-2xx answer still arrives as a value whose code the
     * caller reads, not as an error.
     */
    @GET("api/loyalty/v1/configuration")
    fun configuration(): Single<Response<LoyaltyConfigurationResponse>>

    @POST("api/loyalty/v1/subscription")
    fun subscribe(@Body request: LoyaltySubscriptionRequest): Single<Response<LoyaltyAddedToCartResponse>>
}

@Keep
data class LoyaltySubscriptionRequest(val placement: String)

@Keep
data class LoyaltyUserMetadataResponse(
    override val type: LoyaltyUserType,
    override val membershipExpirationDate: String?
) : LoyaltyUserMetadata

@Keep
data class LoyaltyConfigurationResponse(
    override val enabled: Boolean,
    override val loyaltyUserMetadata: LoyaltyUserMetadataResponse
) : LoyaltyConfiguration

/**
 * totalSavings and campaignCount are the only nullable fields of the answer.
 */
@Keep
data class LoyaltyAddedToCartResponse(
    override val expirationDate: String,
    override val subtotal: Double,
    override val totalSavings: Double?,
    override val totalUnits: Int,
    override val publicId: String,
    override val campaignCount: Int?,
    override val isReopenOrder: Boolean,
    override val showReopen: Boolean,
    override val isNewCart: Boolean
) : LoyaltyAddedToCart
