/*
 * Turns Retrofit responses from the promotion service into Either results. Every request goes
 * through call, which wraps the body on success. Otherwise it builds a failure from the response
 * or from the I/O error.
 */
package com.dornero.promotion.remote.data.remote

import com.dornero.promotion.abstraction.dto.Promotions
import com.dornero.promotion.domain.repository.PromotionRemote
import com.dornero.promotion.remote.data.remote.model.AddPromocodeRequest
import com.dornero.promotion.remote.data.remote.model.PromotionErrorResponse
import com.dornero.promotion.remote.data.remote.model.SelectPromotionsRequest
import com.dornero.vpcore.functional.Either
import com.dornero.vpcore.functional.Failure
import com.google.gson.Gson
import com.google.gson.JsonParseException
import retrofit2.Response
import java.io.IOException

/**
 * The cart's promotions from the promotion [Service]. An error answer becomes a [Failure.ServerFailure] with
 * the errorCode and errorDescription of its body; no answer becomes a [Failure.NetworkFailure].
 */
internal class PromotionRemoteImpl(
    private val service: Service,
    private val gson: Gson
) : PromotionRemote {

    override suspend fun getPromotions(): Either<Failure, Promotions> = call { service.getPromotions() }

    /**
     * The selected IDs go in the request body, and the answer is the resulting promotions.
     */
    override suspend fun getPromotionsByIds(ids: List<String>): Either<Failure, Promotions> =
        call { service.selectPromotions(SelectPromotionsRequest(ids)) }

    /**
     * The promocode call answers no promotions: once the code is added, they are fetched again.
     */
    override suspend fun addPromocode(promocode: String): Either<Failure, Promotions> =
        when (val added = call { service.addPromocode(AddPromocodeRequest(promocode)) }) {
            is Either.Failure -> added
            is Either.Success -> getPromotions()
        }

    /**
     * Only IOException is caught; other exceptions reach the caller. Because serverFailure runs
     * inside the try, an I/O error while reading the error body also becomes a NetworkFailure.
     */
    private suspend fun <T : Any> call(request: suspend () -> Response<T>): Either<Failure, T> =
        try {
            val response = request()
            val body = response.body()
            // A successful status with a null body still counts as a server failure, carrying that
            // status code.
            if (response.isSuccessful && body != null) Either.Success(body) else Either.Failure(serverFailure(response))
        } catch (e: IOException) {
            Either.Failure(Failure.NetworkFailure(e))
        }

    private fun serverFailure(response: Response<*>): Failure {
        // A missing or unparseable error body leaves both error fields null, so a 400 with bad
        // JSON gives ServerFailure(400, null, null).
        val error = try {
            response.errorBody()?.string()?.let { gson.fromJson(it, PromotionErrorResponse::class.java) }
        } catch (e: JsonParseException) {
            null
        }
        return Failure.ServerFailure(response.code(), error?.errorCode, error?.errorDescription)
    }
}
