/*
 * Fetches the member's address list as a Flowable that first emits Loading and then one success or
 * failure. A non-200 status becomes a failure carrying the HTTP message. onErrorReturn sits after
 * startWith, so any error thrown upstream turns into a failure item instead of reaching
 * subscribers as onError. The request is subscribed on the injected IO scheduler.
 */
package com.dornero.address.remote.implementation

import com.dornero.address.abstraction.dto.AddressList
import com.dornero.address.domain.port.AddressListNetwork
import com.dornero.address.repository.model.AddressListResponse
import com.dornero.address.repository.service.MemberService
import com.garrinia.core.request.RequestResult
import com.garrinia.core.request.ResponseFactory
import io.reactivex.Flowable
import io.reactivex.Scheduler
import retrofit2.Response

class AddressListNetworkImpl(
    private val memberService: MemberService,
    private val ioThread: Scheduler
) : AddressListNetwork {

    override fun fetchAddressList(): Flowable<RequestResult<AddressList>> {
        return memberService
            .getAddresses()
            .toFlowable()
            .map { response -> handleAddressListResponse(response) }
            .startWith(RequestResult.Loading())
            .onErrorReturn { ResponseFactory.failure<AddressList>(it) }
            .subscribeOn(ioThread)
    }

    private fun handleAddressListResponse(response: Response<AddressListResponse>): RequestResult<AddressList> = when (response.code()) {
        // Only 200 counts as success, so for example 204 is reported as a failure. A 200 response
        // with a null body is passed on unchanged.
        200 -> ResponseFactory.success(response.body())
        else -> ResponseFactory.failure(message = response.message())
    }
}
