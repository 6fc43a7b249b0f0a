/*
 * Port that saves a new address from any Address implementation and streams the result.
 */
package com.dornero.address.domain.port

import com.dornero.address.abstraction.dto.Address
import com.garrinia.core.request.RequestResult
import io.reactivex.Flowable

interface CreateAddressNetwork {
    fun createAddress(address: Address): Flowable<RequestResult<Address>>
}
