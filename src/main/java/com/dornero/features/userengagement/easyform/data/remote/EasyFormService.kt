/*
 * Declares the two easy-form GET endpoints: one fetches the configs of all sites for a deviceId,
 * the other one partner's config for that deviceId.
 */
package com.dornero.features.userengagement.easyform.data.remote

import Ct.h_2
import retrofit2.http.GET
import retrofit2.http.Path

internal interface EasyFormService {

    @GET(value = "/easyformapi/v2.0/partnerconfigallsites/{deviceId}")
    fun fetchAllSitesConfig(
        @Path("deviceId") deviceId: Int,
    ): h_2<EasyFormDefaultConfResponse>

    @GET(value = "/easyformapi/v2.0/partnerconfig/{partnerId}/{deviceId}")
    fun fetchPartnerConfig(
        @Path("partnerId") partnerId: String,
        @Path("deviceId") deviceId: Int,
    ): h_2<EasyFormPartnerConfResponse>
}
