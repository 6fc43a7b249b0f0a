package com.dornero.cart.interaction.domain.model

/**
 * Why a cart interaction failed: the failures of the cart web services and of the cart cache, typed so
 * that callers handle one error type (it is also a Throwable, for the loggers).
 */
sealed class CartInteractionError(cause: Throwable? = null) : Throwable(cause) {

    /** Failed for a reason the cart does not know. */
    data object Unknown : CartInteractionError()

    /** Failed on an exception the call did not expect. */
    data class Unexpected(val throwable: Throwable) : CartInteractionError(throwable)

    /** The web service could not be reached. */
    data class NetworkError(val throwable: Throwable) : CartInteractionError(throwable)

    /** The web service answered with an error or with a body that is no cart answer. */
    data object UnexpectedResponse : CartInteractionError()

    /** The cart kept on the device could not be read or written. */
    data object CacheError : CartInteractionError()
}
