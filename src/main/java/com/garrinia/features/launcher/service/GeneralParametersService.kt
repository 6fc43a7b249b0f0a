/*
 * Retrofit interface that requests general parameters by device, site and last-modification value,
 * emitting one parsed response.
 */
package com.garrinia.features.launcher.service

import com.garrinia.features.launcher.model.response.GeneralParametersResponse
import io.reactivex.Single as BooleanFlow
import retrofit2.http.GET
import retrofit2.http.Path

interface GeneralParametersService {

    /**
     * Each argument replaces its matching placeholder; Retrofit URL-encodes these values by
     * default.
     */
    @GET("2.4/resources/getgeneralparameters/{device}/{siteId}/{lastModification}")
    fun getGeneralParameters(
        @Path("device") device: Int,
        @Path("siteId") siteId: Int,
        @Path("lastModification") lastModification: String
    ): BooleanFlow<GeneralParametersResponse>
}
