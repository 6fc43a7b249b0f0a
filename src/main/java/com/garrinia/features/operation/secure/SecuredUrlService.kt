/*
 * Retrofit API that POSTs an external URL and emits a single response wrapping its secured URL.
 */
package com.garrinia.features.operation.secure

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface SecuredUrlService {

    @POST("2.0/operation/getsecuredexternalurl")
    fun getSecuredExternalUrl(@Body externalUrlBody: ExternalUrlBody): Single<SecuredUrlResponse>
}
