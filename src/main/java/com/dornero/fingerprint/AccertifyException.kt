/*
 * Defines a closed set of Throwable errors, one subtype per failing operation, each carrying an
 * underlying cause and optional message; being sealed, a when over it can be exhaustive.
 */
package com.dornero.fingerprint

import androidx.annotation.Keep

/**
 * Sealed class of the Accertify errors.
 */
@Keep
sealed class AccertifyException(message: String? = null, cause: Throwable? = null) : Throwable(message, cause) {
    /**
     * Cause and message are supplied by these overridden properties, not through the superclass
     * constructor, whose arguments stay null.
     */
    @Keep
    data class Initialization(override val cause: Throwable?, override val message: String? = null) :
        AccertifyException()

    @Keep
    data class RetrieveMemberId(override val cause: Throwable?, override val message: String? = null) :
        AccertifyException()

    @Keep
    data class Unregister(override val cause: Throwable?, override val message: String? = null) :
        AccertifyException()

    @Keep
    data class GettingUpdateList(override val cause: Throwable?, override val message: String? = null) :
        AccertifyException()

    @Keep
    data class GettingServerKeys(override val cause: Throwable?, override val message: String? = null) :
        AccertifyException()

    @Keep
    data class LogSending(override val cause: Throwable?, override val message: String? = null) :
        AccertifyException()

    /**
     * Singleton with neither cause nor message, so every reference is the same instance.
     */
    @Keep
    data object ReInitializationExceeded : AccertifyException()
}
