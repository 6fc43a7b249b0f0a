/*
 * Each handler logs its status code and the error body, then returns the same UnexpectedResponse
 * failure, so callers cannot tell the three codes apart from the result.
 */
package com.dornero.cart.interaction.data.remote

import com.dornero.cart.interaction.domain.model.CartInteractionError
import com.garrinia.core.utils.ResultPair
import okhttp3.ResponseBody
import timber.log.Timber

/** Turns the cart service's error answers (400, 412, 500) into the cart's error, logging their body. */
class RemoteExceptionHandler {
    fun <T> handleBadRequest(body: ResponseBody?): ResultPair<CartInteractionError, T> = fail("400", body)

    fun <T> handlePreconditionFailed(body: ResponseBody?): ResultPair<CartInteractionError, T> = fail("412", body)

    fun <T> handleInternalError(body: ResponseBody?): ResultPair<CartInteractionError, T> = fail("500", body)

    private fun fail(code: String, body: ResponseBody?): ResultPair<CartInteractionError, Nothing> {
        // string() reads the body through, so it cannot be read again after logging; a null body
        // logs as null.
        Timber.w("cart service %s: %s", code, body?.string())
        return ResultPair.Failure(CartInteractionError.UnexpectedResponse)
    }
}
