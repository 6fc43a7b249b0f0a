/*
 * Retrofit endpoint for pop-ins. The Response wrapper lets callers inspect the HTTP status
 * themselves.
 */
package com.dornero.features.userengagement.popincommon.data.remote

import retrofit2.Response
import retrofit2.http.GET

interface PopInsService {

    @GET("api/authentication/notifications/v1/popins")
    suspend fun fetchPopIns(): Response<PopInsResponse>
}
