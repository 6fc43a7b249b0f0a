package com.garrinia.features.operation.secure

import reactive.BooleanFlow
import retrofit2.http.Body
import retrofit2.http.POST

internal interface SecuredUrlService {

    /**
     * Posts the external URL and reads the result from SecuredUrlResponse's nested
     * securedExternalUrl.
     */
    @POST("2.0/operation/getsecuredexternalurl")
    fun getSecuredExternalUrl(@Body externalUrlBody: ExternalUrlBody): BooleanFlow<SecuredUrlResponse>
}
