/*
 * Fetches an order's return document by delegating straight to the repository.
 */
package com.dornero.features.returns.returns.domain.usecase

import com.dornero.features.returns.returns.domain.OrderReturnRepository
import com.dornero.features.returns.returns.domain.model.ReturnDocument
import io.reactivex.Single

/**
 * The order's return document.
 */
class GetReturnDocumentUseCase(private val repository: OrderReturnRepository) {

    /**
     * Because it is an operator invoke, it is called like a function: useCase(orderId).
     */
    operator fun invoke(orderId: Long): Single<ReturnDocument> = repository.getReturnDocument(orderId)
}
