/*
 * Turns every cart service answer into an Either of CartState through one parser, read. Only
 * fetchCart publishes its successes into the shared state flow, which observeProxyState maps for
 * watchers. The getters and applyPromoCodes all run fetchCart. Clearing, quantity and removal
 * calls parse their answer without publishing it, and several operations fail at once without a
 * service call.
 */
package com.dornero.orderpipe.repository.data.cart

import com.dornero.orderpipe.abstraction.proxy.CartProxyState
import com.dornero.orderpipe.abstraction.proxy.CartTheme
import com.dornero.orderpipe.abstraction.v3.CartException
import com.dornero.orderpipe.abstraction.v3.CartState
import com.dornero.orderpipe.abstraction.v3.DeliveryOption
import com.dornero.orderpipe.abstraction.v3.OrderConfirmation
import com.dornero.orderpipe.domain.repository.CartRepository
import com.dornero.orderpipe.repository.data.remote.coco.CartService
import com.dornero.orderpipe.repository.data.remote.coco.model.CartResponse
import com.dornero.orderpipe.repository.data.remote.coco.model.ErrorResponse
import com.dornero.orderpipe.repository.data.remote.coco.model.FrozenCartResponse
import com.dornero.orderpipe.repository.data.remote.coco.model.ModifyItemRequest
import com.dornero.vpcore.functional.Either
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The v3 cart (the order pipe's cart service, `api/cartproxy/orderpiper/cart/v3`): each read keeps the cart's state
 * in [cartStates], which the order pipe's pages watch. An answer with an `errorCode` is the cart's state when the
 * code says so (CART_EXPIRED: the reservation ran out; CART_FROZEN: the cart is being paid, its payment page in the
 * answer), a [CartException] otherwise; a cart with no unit is empty.
 */
internal class CartRepositoryImpl(
    private val service: CartService,
    private val gson: Gson,
    private val cartStates: MutableStateFlow<CartState?>,
) : CartRepository {

    override suspend fun getCartState(): Either<CartException, CartState> = fetchCart()

    override suspend fun refreshCart(): Either<CartException, CartState> = fetchCart()

    override suspend fun getCartSummary(): Either<CartException, CartState> = fetchCart()

    override suspend fun fetchCart(): Either<CartException, CartState> {
        val state = read { service.getCart() }
        // A failure leaves the flow's previous state in place, so watchers keep the last good cart
        // rather than seeing an error.
        if (state is Either.Success) {
            cartStates.value = state.value
        }
        return state
    }

    /**
     * Null values are dropped, so nothing is emitted while the shared flow holds null; every
     * emission is a Success, since failed reads never reach the flow.
     */
    override fun observeProxyState(): Flow<Either<CartException, CartProxyState>> = cartStates.filterNotNull().map { state ->
        Either.Success(
            when (state) {
                is CartState.Active -> CartProxyState.ActiveCart.Coco(
                    state.cart.unitCount,
                    state.cart.expirationDate.time,
                    CartTheme.Standard
                )
                CartState.Empty -> CartProxyState.EmptyCart
                CartState.Expired -> CartProxyState.ExpiredCart(0)
                is CartState.Frozen -> CartProxyState.FrozenCart(state.payment)
            }
        )
    }

    /**
     * Only whether read failed matters here: an answer parsed as Expired or Frozen still counts as
     * a cleared cart, and the shared flow is not updated.
     */
    override suspend fun clearCart(): Either<CartException, Unit> =
        when (val answer = read { service.deleteCart() }) {
            is Either.Failure -> answer
            is Either.Success -> Either.Success(Unit)
        }

    override suspend fun updateQuantity(quantity: Int, sku: String) {
        read { service.updateItem(ModifyItemRequest(sku, quantity)) }
    }

    override suspend fun removeItem(itemId: Int, sku: String) {
        read { service.deleteItem(ModifyItemRequest(sku, itemId)) }
    }

    override suspend fun confirmOrder(paymentCode: String, signature: String?): Either<CartException, OrderConfirmation> =
        Either.Failure(CartException.UnknownException("the order is confirmed by the checkout"))

    override suspend fun addCoupon(code: String, id: String, type: String): Either<CartException, CartState> =
        Either.Failure(CartException.UnknownException("coupons are added through the promotions"))

    override suspend fun updateProductOption(vendorId: String, optionId: Int?, type: String): Either<CartException, CartState> =
        Either.Failure(CartException.UnknownException("the cart's options are chosen at checkout"))

    override suspend fun applyPromoCodes(promoCodes: List<String>?): Either<CartException, CartState> = fetchCart()

    override suspend fun setDeliveryOption(deliveryOption: DeliveryOption, status: Boolean) = Unit

    /** Calls the service and reads its answer as the cart's state. */
    private suspend fun read(call: suspend () -> Response<ResponseBody>): Either<CartException, CartState> {
        val response = try {
            call()
        } catch (e: CancellationException) {
            // Rethrown before the general catch, because CancellationException is an Exception and
            // would otherwise turn a cancelled coroutine into a failure result.
            throw e
        } catch (e: Exception) {
            return Either.Failure(CartException.GetCartProxyException(e.message, e))
        }
        // Error bodies are read too, since the two state codes may come with a non-2xx status; a
        // missing body becomes empty text.
        val body = (if (response.isSuccessful) response.body() else response.errorBody())?.string().orEmpty()
        return try {
            // A blank body skips parsing; malformed JSON makes JsonParser throw, and the catch
            // below turns that into a failure.
            val json = if (body.isBlank()) null else JsonParser.parseString(body)
            // The code is only looked for on a JSON object; an errorCode that is not a primitive
            // makes asString throw, which also ends in the catch.
            val errorCode = json?.takeIf { it.isJsonObject }?.asJsonObject?.get("errorCode")?.asString
            // Order matters: the two state codes win whatever the HTTP status, so a 4xx carrying
            // CART_FROZEN still gives Frozen; only after that do other codes or non-2xx statuses
            // fail.
            when {
                errorCode == "CART_EXPIRED" -> Either.Success(CartState.Expired)
                errorCode == "CART_FROZEN" -> Either.Success(CartState.Frozen(gson.fromJson(json, FrozenCartResponse::class.java)))
                // The message is errorDescription when the body is an object with errorCode,
                // otherwise the status, e.g. a 500 with an empty body gives "HTTP 500".
                !response.isSuccessful || errorCode != null -> Either.Failure(
                    CartException.UnknownException(
                        json?.takeIf { it.isJsonObject && it.asJsonObject.has("errorCode") }
                            ?.let { gson.fromJson(it, ErrorResponse::class.java).errorDescription }
                            ?: "HTTP ${response.code()}"
                    )
                )
                // A successful answer with no unitCount, such as an empty body or a JSON array,
                // counts as an empty cart.
                json == null || !json.isJsonObject || !json.asJsonObject.has("unitCount") -> Either.Success(CartState.Empty)
                else -> {
                    val cart = gson.fromJson(json, CartResponse::class.java)
                    // Active is never built with a unitCount of 0, because such a cart reads as
                    // Empty.
                    Either.Success(if (cart.unitCount == 0) CartState.Empty else CartState.Active(cart))
                }
            }
        } catch (e: RuntimeException) {
            // Gson and JsonParser report bad input with RuntimeExceptions, which become failures
            // here instead of escaping the suspend call.
            Either.Failure(CartException.UnknownException(e.message, e))
        }
    }
}
