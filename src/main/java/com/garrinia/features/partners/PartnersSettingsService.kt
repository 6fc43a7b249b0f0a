package com.garrinia.features.partners

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The member's commercial partner settings (which partners may receive the member's data); the requests are
 * signed for the member.
 */
interface PartnersSettingsService {

    @GET("2.0/member/getcommercialpartnersettings")
    fun getPartnersSettings(): Single<PartnersSettingsResponse>

    @POST("2.0/member/setcommercialpartnersettings")
    fun updatePartnersSettings(@Body request: PartnersSettingsRequest): Completable
}
