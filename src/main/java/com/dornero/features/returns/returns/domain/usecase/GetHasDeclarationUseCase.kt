package com.dornero.features.returns.returns.domain.usecase

import com.dornero.features.returns.returns.domain.OrderReturnRepository
import com.dornero.features.returns.returns.domain.model.HasDeclaration
import io.reactivex.Single

/**
 * Whether a return can be declared online for the order.
 */
class GetHasDeclarationUseCase(private val repository: OrderReturnRepository) {

    operator fun invoke(orderId: Long): Single<HasDeclaration> = repository.getHasDeclaration(orderId)
}
