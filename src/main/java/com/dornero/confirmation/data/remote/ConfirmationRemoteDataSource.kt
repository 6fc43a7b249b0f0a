/*
 * Requests an order confirmation or a transaction from the remote service and turns each reply
 * into a stream of request results on the IO scheduler. Each public stream first emits Loading,
 * then the mapped reply. An HTTP 200 becomes a success carrying the body, and any other status
 * code becomes an unknown-error failure. A thrown error is turned into a failure item, so
 * subscribers get a result instead of an error signal.
 */
package com.dornero.confirmation.data.remote

import com.dornero.confirmation.abstraction.dto.Confirmation
import com.dornero.confirmation.abstraction.dto.ErrorType
import com.dornero.confirmation.abstraction.dto.Transaction
import com.dornero.confirmation.data.remote.model.ConfirmationResponse
import com.dornero.confirmation.data.remote.model.TransactionResponse
import com.dornero.confirmation.domain.port.ConfirmationRemoteSource
import com.garrinia.core.request.RequestResult
import com.garrinia.core.request.ResponseFactory
import io.reactivex.Flowable
import io.reactivex.Scheduler
import retrofit2.Response

internal class ConfirmationRemoteDataSource(
    private val confirmationService: ConfirmationService,
    private val ioThread: Scheduler
) :
    ConfirmationRemoteSource {

    /**
     * The Loading item is prepended ahead of the reply. onErrorReturn sits after startWith, so an
     * error from the request is replaced by a failure item and the stream then completes.
     */
    override fun getConfirmation(queryMap: Map<String, String>): Flowable<RequestResult<Confirmation>> =
        confirmationService
            .getOrderConfirmation(queryMap)
            .toFlowable()
            .map(::mapConfirmationLambda)
            .startWith(RequestResult.Loading())
            .onErrorReturn(::confirmationError)
            .subscribeOn(ioThread)

    override fun getTransaction(orderId: String): Flowable<RequestResult<Transaction>> =
        confirmationService
            .getTransaction(orderId)
            .toFlowable()
            .map(::mapTransactionLambda)
            .startWith(RequestResult.Loading())
            .onErrorReturn(::transactionError)
            .subscribeOn(ioThread)

    private fun mapConfirmationLambda(response: Response<ConfirmationResponse>) =
        mapConfirmationResponse(response)

    private fun confirmationError(it: Throwable) =
        ResponseFactory.failure<Confirmation>(it)

    private fun mapTransactionLambda(response: Response<TransactionResponse>) =
        mapTransactionResponse(response)

    private fun transactionError(it: Throwable) =
        ResponseFactory.failure<Transaction>(it)

    /**
     * Only status 200 counts as success, and the body is passed on as it is. Any other code, for
     * example 204 or 500, gives a failure built from the code and description of
     * ErrorType.UNKNOWN_ERROR.
     */
    fun mapConfirmationResponse(response: Response<ConfirmationResponse>) =
        when (response.code()) {
            RESPONSE_OK -> {
                ResponseFactory.success(response.body())
            }
            else -> {
                val errorType = ErrorType.UNKNOWN_ERROR
                ResponseFactory.failureWithCode<Confirmation>(errorType.code, errorType.description)
            }
        }

    /**
     * This follows the same rule as mapConfirmationResponse: 200 wraps the body, and every other
     * code maps to UNKNOWN_ERROR.
     */
    fun mapTransactionResponse(response: Response<TransactionResponse>) =
        when (response.code()) {
            RESPONSE_OK -> {
                ResponseFactory.success(response.body())
            }
            else -> {
                val errorType = ErrorType.UNKNOWN_ERROR
                ResponseFactory.failureWithCode<Transaction>(errorType.code, errorType.description)
            }
        }

    companion object {
        private const val RESPONSE_OK = 200
    }
}
