/*
 * Calls the cart web service and turns each HTTP outcome into a ResultPair of CartInteractionError
 * and CartDto. Cart requests go through makeRequest, which maps anything thrown to NetworkError
 * and then hands the response to mapResponse. A success body is mapped with its expiration date
 * parsed to milliseconds. Codes 412, 400 and 500 are passed to RemoteExceptionHandler, and any
 * other failing code becomes UnexpectedResponse. fetchInteraction treats the cancel call as
 * successful whenever it does not throw.
 */
package com.dornero.cart.interaction.data.remote

import com.dornero.cart.interaction.data.CartDataMapper
import com.dornero.cart.interaction.data.remote.model.CartResponse
import com.dornero.cart.interaction.domain.model.CartInteractionError
import com.dornero.cart.interaction.domain.model.CartItemInteractionData
import com.dornero.cart.interaction.ext.DateUtils
import com.dornero.orderpipe.abstraction.dto.CartDto
import com.garrinia.core.utils.ResultPair
import com.garrinia.locale.LocaleManager
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.CancellationException
import retrofit2.Response
import timber.log.Timber

internal class CartInteractionRemoteImpl(
    private val cartService: CartService,
    private val remoteExceptionHandler: RemoteExceptionHandler,
    private val cartDataMapper: CartDataMapper,
    private val localeManager: LocaleManager
) : CartInteractionRemote {

    /**
     * Built once per instance with the locale from localeManager and fixed to GMT, so expiration
     * timestamps without a zone are read as GMT.
     */
    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", localeManager.getLocale()).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }

    override suspend fun fetchInteraction(): ResultPair<CartInteractionError, Unit> {
        return try {
            // The returned value is not inspected, so any call that completes without throwing
            // counts as success.
            cartService.cancelOrder()
            ResultPair.Success(Unit)
        } catch (c: CancellationException) {
            throw c
        } catch (t: Throwable) {
            ResultPair.Failure(CartInteractionError.NetworkError(t))
        }
    }

    override suspend fun fetchCart(): ResultPair<CartInteractionError, CartDto> {
        return makeRequest { cartService.getCart() }
    }

    override suspend fun syncCart(): ResultPair<CartInteractionError, CartDto> {
        return makeRequest { cartService.deleteCart() }
    }

    override suspend fun addItem(cartItemInteractionData: CartItemInteractionData): ResultPair<CartInteractionError, CartDto> {
        return makeRequest { cartService.addItemRemote(cartItemInteractionData) }
    }

    private suspend fun makeRequest(block: suspend () -> Response<CartResponse>): ResultPair<CartInteractionError, CartDto> {
        return try {
            val response = block()
            mapResponse(response)
        } catch (c: CancellationException) {
            throw c
        } catch (t: Throwable) {
            ResultPair.Failure(CartInteractionError.NetworkError(t))
        }
    }

    /**
     * isSuccessful covers codes 200 to 299. Any other code, for example 404, goes to
     * mapErrorResponse.
     */
    private fun mapResponse(response: Response<CartResponse>) = if (response.isSuccessful) {
        mapSuccessResponse(response)
    } else {
        mapErrorResponse(response)
    }

    private fun mapSuccessResponse(response: Response<CartResponse>) = ResultPair.Success(mapCartResponse(response))

    private fun mapErrorResponse(response: Response<CartResponse>): ResultPair.Failure<CartInteractionError> {
        Timber.d("CartResponse code %d", response.code())
        // Only these three codes pass the raw error body to the handler, so a 404 or 503 ends up
        // as UnexpectedResponse.
        return when (response.code()) {
            412 -> remoteExceptionHandler.handlePreconditionFailed(response.errorBody())
            400 -> remoteExceptionHandler.handleBadRequest(response.errorBody())
            500 -> remoteExceptionHandler.handleServerError(response.errorBody())
            else -> ResultPair.Failure(CartInteractionError.UnexpectedResponse)
        }
    }

    private fun mapCartResponse(response: Response<CartResponse>): CartDto {
        // A successful response without a body, such as a 204, maps to CartDto.Empty rather than
        // to a failure.
        val cartResponse = response.body() ?: return CartDto.Empty
        val expirationDate = cartResponse.expirationDate
        // The HTTP status code is passed along with the body, and a missing expiration date is
        // sent as 0L without parsing.
        return cartDataMapper.map(
            cartResponse,
            response.code(),
            if (expirationDate == null) 0L else DateUtils.parseToMillis(expirationDate, dateFormat)
        )
    }
}
