/*
 * Asks the repository whether an order's return document exists, passing the id through unchanged.
 */
package com.dornero.features.returns.returns.domain.usecase

import com.dornero.features.returns.returns.domain.OrderReturnRepository
import io.reactivex.Single

/**
 * Whether the order's return document is ready.
 */
class HasReturnDocumentUseCase(private val repository: OrderReturnRepository) {

    /**
     * Called as execute, not invoke.
     */
    fun execute(orderId: Long): Single<Boolean> = repository.getHasReturnDocument(orderId)
}
