/*
 * Port through which the address list reads the member's address book as a RequestResult stream.
 */
package com.dornero.address.domain.port

import com.dornero.address.abstraction.dto.AddressList
import com.garrinia.core.request.RequestResult
import io.reactivex.Flowable

interface AddressListNetwork {
    fun fetchAddressList(): Flowable<RequestResult<AddressList>>
}
