/*
 * Wraps a plain URL in an ExternalUrlBody and asks the service for its secured form as a Single.
 */
package com.garrinia.features.operation.secure

import io.reactivex.Single

class SecuredUrlGetter(private val securedUrlService: SecuredUrlService) {

    fun getSecuredUrl(url: String): Single<SecuredUrlResponse> {
        val nonSecuredUrlBody = ExternalUrlBody(url)
        return securedUrlService.getSecuredExternalUrl(nonSecuredUrlBody)
    }
}
