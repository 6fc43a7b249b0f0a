/*
 * Port that sets the cart's delivery address to an address ID and streams the RequestResult.
 */
package com.dornero.address.domain.port

import com.dornero.address.abstraction.dto.Address
import com.garrinia.core.request.RequestResult
import io.reactivex.Flowable

interface CheckoutNetwork {
    fun setAddress(addressId: String): Flowable<RequestResult<Address>>
}
