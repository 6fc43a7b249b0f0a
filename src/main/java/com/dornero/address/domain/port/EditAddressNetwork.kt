/*
 * Port that saves changes to an address and streams the resulting address as RequestResults.
 */
package com.dornero.address.domain.port

import com.dornero.address.abstraction.dto.Address
import com.garrinia.core.request.RequestResult
import io.reactivex.Flowable

interface EditAddressNetwork {
    fun editAddress(address: Address): Flowable<RequestResult<Address>>
}
