/*
 * Runs each cart service call through makeRequest and turns the Retrofit response or any thrown
 * exception into a ResultPair of CartInteractionError or SummaryResponse. On a success, the body
 * (or a default SummaryResponse when there is none) gets cartData.cartType set from the HTTP
 * status code. An error status is routed by code to the RemoteExceptionHandler. The public methods
 * differ only in which service call they make and which request object they build.
 */
package com.dornero.cart.data.remote

import com.dornero.cart.data.remote.model.CartItemRequest
import com.dornero.cart.data.remote.model.LoyaltyItemRequest
import com.dornero.cart.data.remote.model.SummaryResponse
import com.dornero.cart.interaction.data.remote.RemoteExceptionHandler
import com.dornero.cart.interaction.data.remote.model.CartType
import com.dornero.cart.interaction.domain.model.CartInteractionError
import com.garrinia.core.utils.ResultPair
import retrofit2.Response
import timber.log.Timber
import java.util.concurrent.CancellationException

class CartItemsRemoteImpl(
    private val cartItemsService: CartItemsService,
    private val remoteExceptionHandler: RemoteExceptionHandler
) : CartItemsRemote {

    /**
     * The caller's request is passed through unchanged here, while the other methods build their
     * request objects from plain ids and quantities.
     */
    override suspend fun removeCartItem(cartItemRequest: CartItemRequest): ResultPair<CartInteractionError, SummaryResponse> =
        makeRequest { cartItemsService.removeCartItem(cartItemRequest) }

    override suspend fun decrementCartItemQuantity(
        cartItemId: String,
        quantity: Int
    ): ResultPair<CartInteractionError, SummaryResponse> = makeRequest {
        cartItemsService.decrementCartItem(CartItemRequest(cartItemId, quantity))
    }

    override suspend fun incrementCartItemQuantity(cartItemId: String, quantity: Int):
            ResultPair<CartInteractionError, SummaryResponse> = makeRequest {
        cartItemsService.incrementCartItem(CartItemRequest(cartItemId, quantity))
    }

    override suspend fun removeLoyaltyItem(cartItemId: String):
            ResultPair<CartInteractionError, SummaryResponse> = makeRequest {
        cartItemsService.removeLoyaltyItem(LoyaltyItemRequest(cartItemId))
    }

    override suspend fun getCartItems():
            ResultPair<CartInteractionError, SummaryResponse> = makeRequest {
        cartItemsService.getCartItems()
    }

    // Maps the HTTP status code of a successful response to the cart state
    private fun toCartType(code: Int): CartType = when (code) {
        // Only 2xx codes reach this mapping, because mapSuccessResponse is the only caller, so an
        // unlisted success such as 201 becomes UNKNOWN.
        200 -> CartType.SUCCESS
        204 -> CartType.EMPTY
        260 -> CartType.EXPIRED
        261 -> CartType.FROZEN
        else -> CartType.UNKNOWN
    }

    private fun mapErrorResponse(
        response: Response<SummaryResponse>
    ): ResultPair<CartInteractionError, SummaryResponse> {
        Timber.d("SummaryResponse code", response.code())
        // Only 400, 412 and 500 pass the raw error body to the handler; any other failing code,
        // for example 404 or 503, becomes Unknown without reading the body.
        return when (response.code()) {
            400 -> remoteExceptionHandler.handleBadRequest(response.errorBody())
            412 -> remoteExceptionHandler.handlePreconditionFailed(response.errorBody())
            500 -> remoteExceptionHandler.handleInternalError(response.errorBody())
            else -> ResultPair.Failure(CartInteractionError.Unknown)
        }
    }

    private fun mapResponse(response: Response<SummaryResponse>):
            ResultPair<CartInteractionError, SummaryResponse> {
        // Retrofit's isSuccessful is true for codes 200 through 299.
        return if (response.isSuccessful) mapSuccessResponse(response) else mapErrorResponse(
            response
        )
    }

    private fun mapSuccessResponse(response: Response<SummaryResponse>): ResultPair.Success<SummaryResponse> {
        // A 204 usually has no body, so a default SummaryResponse is used and the status code
        // alone sets its cart type, here EMPTY.
        return (response.body() ?: SummaryResponse()).let { summaryResponse ->
            summaryResponse.cartData.cartType = toCartType(response.code())
            ResultPair.Success(summaryResponse)
        }
    }

    // Cancellation is rethrown so coroutine cancellation still propagates
    private suspend fun makeRequest(
        request: suspend () -> Response<SummaryResponse>
    ): ResultPair<CartInteractionError, SummaryResponse> = try {
        // Both the request and the mapping run inside the try, so an exception thrown by either
        // one becomes an Unexpected failure.
        mapResponse(request())
    } catch (ex: Throwable) {
        // Every other Throwable, including Errors, is wrapped instead of thrown.
        when (ex) {
            is CancellationException -> throw ex
            else -> ResultPair.Failure(CartInteractionError.Unexpected(ex))
        }
    }
}
