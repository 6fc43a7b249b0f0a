package com.dornero.address.abstraction

import com.dornero.address.abstraction.dto.Address
import com.garrinia.core.request.RequestResult
import io.reactivex.Observable

interface AddressSelectionCheckoutUseCase {
    /**
     * Makes the address [addressId] the cart's delivery address: Loading, then the address or the failure.
     */
    fun setAddress(addressId: String): Observable<RequestResult<Address>>
}
