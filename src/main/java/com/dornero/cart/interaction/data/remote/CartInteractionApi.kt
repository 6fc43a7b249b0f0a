package com.dornero.cart.interaction.data.remote

import com.dornero.cart.interaction.domain.model.CartInteractionError
import com.dornero.orderpipe.abstraction.v3.RecoverableItems
import com.dornero.orderpipe.repository.data.remote.proxy.model.RecoverableItemsResponse
import com.garrinia.core.utils.ResultPair
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Reads the cart proxy's answers, which the cart services hand back raw: a failed call or a body that
 * does not parse is an [CartInteractionError.UnexpectedResponse].
 */
class CartInteractionApi {
    private val gson = Gson()

    fun recoverableItems(response: Response<ResponseBody>): ResultPair<CartInteractionError, RecoverableItems> =
        read(response) { gson.fromJson(it, RecoverableItemsResponse::class.java) }

    /** An answer with no content to read: only its status counts. */
    fun acknowledged(response: Response<ResponseBody>): ResultPair<CartInteractionError, Unit> =
        if (response.isSuccessful) ResultPair.Success(Unit) else ResultPair.Failure(CartInteractionError.UnexpectedResponse)

    private fun <T : Any> read(response: Response<ResponseBody>, parse: (String) -> T?): ResultPair<CartInteractionError, T> {
        val body = response.body()?.string()
        if (!response.isSuccessful || body == null) {
            return ResultPair.Failure(CartInteractionError.UnexpectedResponse)
        }
        return try {
            parse(body)?.let { ResultPair.Success(it) } ?: ResultPair.Failure(CartInteractionError.UnexpectedResponse)
        } catch (e: JsonParseException) {
            ResultPair.Failure(CartInteractionError.UnexpectedResponse)
        }
    }
}
