package com.dornero.address.domain

import com.dornero.address.abstraction.AddressSelectionCheckoutUseCase
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.domain.port.CheckoutNetwork
import com.garrinia.core.request.RequestResult
import io.reactivex.Observable

/** Sends the address picked in the checkout to the cart through [CheckoutNetwork]. */
class AddressSelectionCheckoutInteractor(private val network: CheckoutNetwork) : AddressSelectionCheckoutUseCase {
    override fun setAddress(addressId: String): Observable<RequestResult<Address>> = network.setAddress(addressId).toObservable()
}
