/*
 * Deletes an address by its numeric id. The Flowable emits Loading and then a success with the
 * Unit body on 200, or a failure carrying the HTTP message. Thrown errors become failure items,
 * and the call runs on the injected IO scheduler.
 */
package com.dornero.address.remote.implementation

import com.dornero.address.domain.port.DeleteAddressNetwork
import com.dornero.address.repository.service.MemberService
import com.garrinia.core.request.RequestResult
import com.garrinia.core.request.ResponseFactory
import io.reactivex.Flowable
import io.reactivex.Scheduler
import retrofit2.Response

class DeleteAddressNetworkImpl(
    private val memberService: MemberService,
    private val ioThread: Scheduler
) : DeleteAddressNetwork {

    override fun deleteAddress(id: Int): Flowable<RequestResult<Unit>> {
        return memberService
            .deleteAddress(id)
            .toFlowable()
            .map { response -> handleDeleteAddressResponse(response) }
            .startWith(RequestResult.Loading())
            .onErrorReturn { ResponseFactory.failure<Unit>(it) }
            .subscribeOn(ioThread)
    }

    private fun handleDeleteAddressResponse(response: Response<Unit>): RequestResult<Unit> = when (response.code()) {
        // Only 200 counts as success, so a 204 No Content reply would be reported as a failure.
        200 -> ResponseFactory.success(response.body())
        else -> ResponseFactory.failure(message = response.message())
    }
}
