/*
 * Models three outcomes of a third-party sign-in: a typed success value, a failure holding a
 * Throwable, or a cancellation with no payload.
 */
package com.garrinia.features.userengagement.thirdpartyauthentication.model

sealed interface ThirdPartyAuthenticationResult<out T> {
    data class Success<out T>(val result: T) : ThirdPartyAuthenticationResult<T>
    data class Failure(val error: Throwable) : ThirdPartyAuthenticationResult<Nothing> {
        /**
         * Wraps the message in a bare Throwable, so callers can report a failure without building
         * an exception themselves.
         */
        constructor(message: String) : this(Throwable(message))
    }

    data object Cancellation : ThirdPartyAuthenticationResult<Nothing>
}
