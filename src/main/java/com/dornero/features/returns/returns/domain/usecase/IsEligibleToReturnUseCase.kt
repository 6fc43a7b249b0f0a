package com.dornero.features.returns.returns.domain.usecase

import com.dornero.features.returns.returns.domain.OrderReturnRepository

import io.reactivex.Single

/**
 * Whether the order can be returned automatically (online, without customer service).
 */
class IsEligibleToReturnUseCase(private val repository: OrderReturnRepository) {

    operator fun invoke(orderId: Long): Single<Boolean> = repository.isAutomaticReturnEligible(orderId)
}
