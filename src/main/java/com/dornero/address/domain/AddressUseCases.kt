/*
 * Adapts the address network ports to the use cases the address form calls. Each interactor
 * forwards its argument to one port method and only converts the stream type: a Flowable becomes
 * an Observable for create, edit and delete, and the recommender's Observable becomes a Single. No
 * result is filtered or mapped on the way.
 */
package com.dornero.address.domain

import com.dornero.address.abstraction.AddressRecommenderUseCase
import com.dornero.address.abstraction.CreateAddressUseCase
import com.dornero.address.abstraction.DeleteAddressUseCase
import com.dornero.address.abstraction.EditAddressUseCase
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.abstraction.dto.recommender.StreetSuggestionItem
import com.dornero.address.common.MemberAddressModel
import com.dornero.address.domain.port.AddressRecommenderNetwork
import com.dornero.address.domain.port.CreateAddressNetwork
import com.dornero.address.domain.port.DeleteAddressNetwork
import com.dornero.address.domain.port.EditAddressNetwork
import com.garrinia.core.request.RequestResult
import io.reactivex.Observable
import io.reactivex.Single

/** The address use cases of the address form, each handing its request to its network port. */
class CreateAddressInteractor(private val network: CreateAddressNetwork) : CreateAddressUseCase {
    /**
     * A MemberAddressModel is an Address, so it reaches the port unchanged. toObservable keeps
     * each emission and its order, so whatever sequence the port sends, such as Loading then the
     * address, arrives as it was sent.
     */
    override fun execute(address: MemberAddressModel): Observable<RequestResult<Address>> =
        network.createAddress(address).toObservable()
}

class EditAddressInteractor(private val network: EditAddressNetwork) : EditAddressUseCase {
    override fun execute(address: MemberAddressModel): Observable<RequestResult<Address>> =
        network.editAddress(address).toObservable()
}

class DeleteAddressInteractor(private val network: DeleteAddressNetwork) : DeleteAddressUseCase {
    override fun execute(addressId: Int): Observable<RequestResult<Unit>> =
        network.deleteAddress(addressId).toObservable()
}

/** The first answer of the recommender for the street typed. */
class AddressRecommenderInteractor(private val network: AddressRecommenderNetwork) : AddressRecommenderUseCase {
    /**
     * firstOrError takes the first RequestResult and then disposes the search. If the search
     * completes without emitting, the Single fails with NoSuchElementException.
     */
    override fun execute(street: String): Single<RequestResult<List<StreetSuggestionItem>?>> =
        network.searchStreets(street).firstOrError()
}
