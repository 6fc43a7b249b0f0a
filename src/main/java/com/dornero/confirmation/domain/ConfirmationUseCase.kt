/*
 * Passes confirmation and transaction requests straight through to the remote source port,
 * returning its result streams unchanged.
 */
package com.dornero.confirmation.domain

import com.dornero.confirmation.abstraction.dto.Confirmation
import com.dornero.confirmation.abstraction.dto.Transaction
import com.dornero.confirmation.domain.port.ConfirmationRemoteSource
import com.garrinia.core.request.RequestResult
import io.reactivex.Flowable

/**
 * The use case holds no state and adds no operators, so Loading items, failure items and
 * scheduling all come from the remote source.
 */
internal class ConfirmationUseCase(
    private val confirmationRemoteSource: ConfirmationRemoteSource
) {
    fun getConfirmation(queryMap: Map<String, String>): Flowable<RequestResult<Confirmation>> =
        confirmationRemoteSource
            .getConfirmation(queryMap)

    fun getTransaction(orderId: String): Flowable<RequestResult<Transaction>> =
        confirmationRemoteSource
            .getTransaction(orderId)
}
