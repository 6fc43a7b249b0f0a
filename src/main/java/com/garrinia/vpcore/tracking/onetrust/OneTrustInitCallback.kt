/*
 * Turns the OneTrust SDK's start callback into the result of a suspended coroutine, resuming it
 * with true on success and false on failure, so the caller gets a plain Boolean.
 */
package com.garrinia.vpcore.tracking.onetrust

import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import timber.log.Timber
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class OneTrustInitCallback(private val continuation: Continuation<Boolean>) : OTCallback {
    override fun onSuccess(response: OTResponse) {
        continuation.resume(true)
    }

    override fun onFailure(response: OTResponse) {
        // The failure is only logged at debug level; the caller sees false and no message.
        Timber.d("OneTrust failed to initialize:${response.responseMessage}")
        continuation.resume(false)
    }
}
