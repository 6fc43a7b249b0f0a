/*
 * Retrofit endpoint asking the server whether a member exists for a site and email address.
 */
package com.dornero.features.userengagement.authentication.data.remote.emailaddressvalidation

import com.garrinia.ws.result.WsMsgResult

import retrofit2.http.GET
import retrofit2.http.Path

interface EmailAddressValidationService {

    /**
     * Both arguments fill URL path segments.
     */
    @GET("2.0/member/checkmemberexist/{siteId}/{emailAddress}")
    suspend fun checkMemberExists(
        @Path("siteId") siteId: Int,
        @Path("emailAddress") emailAddress: String
    ): WsMsgResult
}
