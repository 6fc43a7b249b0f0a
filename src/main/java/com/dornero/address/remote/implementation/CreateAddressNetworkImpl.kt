/*
 * Creates an address by copying the domain fields, without an id, into an AddressAPI and posting
 * it to the member service. The response goes through flatMap because a 400 status is turned into
 * a Flowable by the shared error mapper, while other statuses give a single item. The chain emits
 * Loading first, turns thrown errors into failures and is subscribed on the IO scheduler.
 */
package com.dornero.address.remote.implementation

import com.google.gson.Gson
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.domain.port.CreateAddressNetwork
import com.dornero.address.remote.AddressErrorMapper
import com.dornero.address.repository.model.AddressAPI
import com.dornero.address.remote.model.AddressErrorResponse
import com.dornero.address.repository.service.MemberService
import com.garrinia.core.request.RequestResult
import com.garrinia.core.request.ResponseFactory
import io.reactivex.Flowable
import io.reactivex.Scheduler
import retrofit2.Response

class CreateAddressNetworkImpl(
    private val memberService: MemberService,
    private val ioThread: Scheduler
) : CreateAddressNetwork {

    override fun createAddress(address: Address): Flowable<RequestResult<Address>> {
        // A null addressExtras is sent as an empty string; every other field is copied as it is.
        val addressAPI = AddressAPI(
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
            .createAddress(addressAPI)
            .toFlowable()
            .flatMap { response -> handleCreateAddressResponse(response) }
            .startWith(RequestResult.Loading())
            .onErrorReturn { ResponseFactory.failure<Address>(it) }
            .subscribeOn(ioThread)
    }

    private fun handleCreateAddressResponse(response: Response<AddressAPI>): Flowable<RequestResult<Address>> {
        return when (response.code()) {
            // Only 201 counts as success; a 200 reply falls into the else branch and becomes a
            // failure.
            201 -> Flowable.just(ResponseFactory.success(response.body()))
            400 -> {
                val gson = Gson()
                // Reads the error body as a string and parses it with Gson. A malformed body makes
                // Gson throw, and that exception reaches onErrorReturn and becomes a generic
                // failure.
                val errorResponse: AddressErrorResponse = gson.fromJson(
                    response.errorBody()?.string(),
                    AddressErrorResponse::class.java
                )
                // Returns the failure type for the first field error, for example an invalid zip
                // code.
                AddressErrorMapper.mapErrorResponseAsync(errorResponse)
            }
            else -> Flowable.just(ResponseFactory.failure(message = response.message()))
        }
    }
}
