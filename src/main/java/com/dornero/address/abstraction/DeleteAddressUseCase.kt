package com.dornero.address.abstraction

import com.garrinia.core.request.RequestResult
import io.reactivex.Observable

interface DeleteAddressUseCase {
    /**
     * Removes the address [addressId] from the member's address book: Loading, then the outcome.
     */
    fun execute(addressId: Int): Observable<RequestResult<Unit>>
}
