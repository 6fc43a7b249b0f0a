package com.dornero.address.domain

import com.dornero.address.abstraction.dto.AddressList
import com.dornero.address.domain.port.AddressListNetwork
import com.garrinia.core.request.RequestResult
import io.reactivex.Observable

/**
 * The member's address book, as the address list reads it: Loading, then the list or the failure.
 */
interface GetAddressListUseCase {
    fun execute(): Observable<RequestResult<AddressList>>
}

/** Hands the request to the address list network port. */
class GetAddressListInteractor(private val network: AddressListNetwork) : GetAddressListUseCase {
    override fun execute(): Observable<RequestResult<AddressList>> = network.fetchAddressList().toObservable()
}
