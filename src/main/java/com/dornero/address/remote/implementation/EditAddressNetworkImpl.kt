/*
 * Updates an address by copying the domain fields, including the id, into an AddressAPI and
 * sending it to the member service. It mirrors the create flow with two differences: the id is
 * sent along, and success is 200 instead of 201. A 400 body is parsed with Gson and mapped by the
 * shared error mapper into a typed failure. The chain emits Loading first, turns thrown errors
 * into failures and is subscribed on the IO scheduler.
 */
package com.dornero.address.remote.implementation

import com.google.gson.Gson
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.domain.port.EditAddressNetwork
import com.dornero.address.remote.AddressErrorMapper
import com.dornero.address.repository.model.AddressAPI
import com.dornero.address.remote.model.AddressErrorResponse
import com.dornero.address.repository.service.MemberService
import com.garrinia.core.request.RequestResult
import com.garrinia.core.request.ResponseFactory
import io.reactivex.Flowable
import io.reactivex.Scheduler
import retrofit2.Response

class EditAddressNetworkImpl(
    private val memberService: MemberService,
    private val ioThread: Scheduler
) : EditAddressNetwork {

    override fun editAddress(address: Address): Flowable<RequestResult<Address>> {
        // A null addressExtras is sent as an empty string, the same as in the create request.
        val addressAPI = AddressAPI(
            id = address.id,
            addressDetails = address.addressDetails,
            addressExtras = address.addressExtras ?: "",
            city = address.city,
            favourite = address.favourite,
            firstName = address.firstName,
            lastName = address.lastName,
            phone = address.phone,
            zipCode = address.zipCode,
        )

        return memberService
            .updateAddress(addressAPI)
            .toFlowable()
            .flatMap { response -> handleEditAddressResponse(response) }
            .startWith(RequestResult.Loading())
            .onErrorReturn { ResponseFactory.failure<Address>(it) }
            .subscribeOn(ioThread)
    }

    private fun handleEditAddressResponse(response: Response<AddressAPI>): Flowable<RequestResult<Address>> {
        return when (response.code()) {
            // Only 200 is success here, so a 201 reply would fall into the else branch as a
            // failure.
            200 -> Flowable.just(ResponseFactory.success(response.body()))
            400 -> {
                val gson = Gson()
                // A malformed error body makes Gson throw, and onErrorReturn turns that into a
                // generic failure.
                val errorResponse: AddressErrorResponse = gson.fromJson(
                    response.errorBody()?.string(),
                    AddressErrorResponse::class.java
                )
                // Flattened into the stream, so the subscriber receives the typed field error as
                // the item that follows Loading.
                AddressErrorMapper.mapErrorResponseAsync(errorResponse)
            }
            else -> Flowable.just(ResponseFactory.failure(message = response.message()))
        }
    }
}
