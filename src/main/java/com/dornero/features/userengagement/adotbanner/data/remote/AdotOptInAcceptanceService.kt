/*
 * Retrofit interface whose single suspend call POSTs an AdotOptInRequest body to accept the
 * opt-in. It returns Unit, so callers see a failure only as a thrown exception.
 */
package com.dornero.features.userengagement.adotbanner.data.remote

import com.dornero.features.userengagement.adotbanner.data.remote.AdotOptInRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface AdotOptInAcceptanceService {

    @POST("api/registration/optins/v1/acceptAdotOptin")
    suspend fun acceptAdotOptIn(@Body body: AdotOptInRequest)
}
