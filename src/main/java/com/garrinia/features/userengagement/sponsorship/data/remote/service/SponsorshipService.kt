/*
 * Retrofit endpoints for sponsorship; each returns an RxJava Single, aliased ApiCall, that emits
 * one parsed body or an error.
 */
package com.garrinia.features.userengagement.sponsorship.data.remote.service

import io.reactivex.Single as ApiCall
import com.garrinia.features.userengagement.sponsorship.data.remote.model.GodchildrenInfoResponse
import com.garrinia.features.userengagement.sponsorship.data.remote.model.SponsorshipCampaignInfoResponse
import retrofit2.http.GET
import retrofit2.http.Path

internal interface SponsorshipService {

    /**
     * campaignName fills {name}, URL-encoded by Retrofit; "summer" requests
     * api/mgmapi/v2/campaign/summer.
     */
    @GET("api/mgmapi/v2/campaign/{name}")
    fun getCampaign(
        @Path("name") campaignName: String,
    ): ApiCall<SponsorshipCampaignInfoResponse>

    /**
     * No path or query arguments are sent with this request.
     */
    @GET("api/mgmapi/v2/usersponsor")
    fun getUserSponsors(): ApiCall<GodchildrenInfoResponse>
}
