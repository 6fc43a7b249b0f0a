/*
 * Sets the checkout address by sending the chosen id wrapped in SetAddressRequest. The Flowable
 * emits Loading, then a success with the returned body or a failure carrying the HTTP message for
 * any status other than 200. Thrown errors become failure items through onErrorReturn, and the
 * call is subscribed on the injected IO scheduler.
 */
package com.dornero.address.remote.implementation

import com.dornero.address.abstraction.dto.Address
import com.dornero.address.domain.port.CheckoutNetwork
import com.dornero.address.repository.model.AddressAPI
import com.dornero.address.remote.model.SetAddressRequest
import com.dornero.address.remote.service.CheckoutService
import com.garrinia.core.request.RequestResult
import com.garrinia.core.request.ResponseFactory
import io.reactivex.Flowable
import io.reactivex.Scheduler
import retrofit2.Response

class CheckoutNetworkImpl(private val checkoutService: CheckoutService, private val ioThread: Scheduler) : CheckoutNetwork {

    override fun setAddress(addressId: String): Flowable<RequestResult<Address>> {
        return checkoutService
            .setAddress(SetAddressRequest(addressId))
            .toFlowable()
            .map { response -> handleSetAddressResponse(response) }
            .startWith(RequestResult.Loading())
            .onErrorReturn { ResponseFactory.failure<Address>(it) }
            .subscribeOn(ioThread)
    }

    private fun handleSetAddressResponse(response: Response<AddressAPI>): RequestResult<Address> = when (response.code()) {
        // The body arrives as AddressAPI and is passed on as the Address result without any
        // further mapping.
        200 -> ResponseFactory.success(response.body())
        else -> ResponseFactory.failure(message = response.message())
    }
}
