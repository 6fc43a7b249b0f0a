package com.garrinia.features.operation.secure

import com.garrinia.ws.requestbodies.ExternalUrlBody
import com.garrinia.ws.result.SecuredUrlResponse
import com.garrinia.ws.service.SecuredUrlService
import io.reactivex.h

class SecuredUrlGetter(private val securedUrlService: SecuredUrlService) {

    /**
     * Wraps the plain url in ExternalUrlBody and returns the service's stream as is, with no
     * scheduling.
     */
    fun getSecuredUrl(url: String): h<SecuredUrlResponse> {
        val nonSecuredUrlBody = ExternalUrlBody(url)
        return securedUrlService.getSecuredExternalUrl(nonSecuredUrlBody)
    }
}
