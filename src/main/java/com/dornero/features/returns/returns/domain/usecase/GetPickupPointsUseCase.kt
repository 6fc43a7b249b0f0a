package com.dornero.features.returns.returns.domain.usecase

import com.dornero.features.returns.returns.domain.OrderReturnRepository
import com.dornero.features.returns.returns.domain.model.Address
import com.dornero.features.returns.returns.domain.model.PickupPoint
import io.reactivex.Single

/**
 * The pick-up points around an address where the return parcel can be dropped.
 */
class GetPickupPointsUseCase(private val repository: OrderReturnRepository) {

    fun execute(address: Address): Single<List<PickupPoint>> = repository.getPickupPoints(address)
}
