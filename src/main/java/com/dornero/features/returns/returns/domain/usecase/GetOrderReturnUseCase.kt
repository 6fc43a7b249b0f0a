package com.dornero.features.returns.returns.domain.usecase

import com.dornero.features.returns.returns.domain.OrderReturnRepository
import com.dornero.features.returns.returns.domain.model.Order
import io.reactivex.Single

/**
 * The order with its returnable products and the returns already made.
 */
class GetOrderReturnUseCase(private val repository: OrderReturnRepository) {

    operator fun invoke(orderId: Long): Single<Order> = repository.getOrder(orderId)
}
