package com.dornero.address.abstraction

import com.dornero.address.abstraction.dto.Address
import com.dornero.address.common.MemberAddressModel
import com.garrinia.core.request.RequestResult
import io.reactivex.Observable

interface CreateAddressUseCase {
    /**
     * Sends the address to the member's address book: Loading, then the saved address or the failure.
     */
    fun execute(address: MemberAddressModel): Observable<RequestResult<Address>>
}
