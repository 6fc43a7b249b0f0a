/*
 * Port through which the domain asks for an order's confirmation, by query map, and for its
 * transaction, by order id. Both answers come as a Flowable of RequestResult.
 */
package com.dornero.confirmation.domain.port

import com.dornero.confirmation.abstraction.dto.Confirmation
import com.dornero.confirmation.abstraction.dto.Transaction
import com.garrinia.core.request.RequestResult
import io.reactivex.Flowable

interface ConfirmationRemoteSource {
    fun getConfirmation(queryMap: Map<String, String>): Flowable<RequestResult<Confirmation>>
    fun getTransaction(orderId: String): Flowable<RequestResult<Transaction>>
}
