/*
 * Exposes the repository's address book as a use case and adds nothing to the call.
 */
package com.dornero.features.returns.returns.domain.usecase

import com.dornero.features.returns.returns.domain.OrderReturnRepository
import com.dornero.features.returns.returns.domain.model.AddressBookItem
import io.reactivex.Single

/**
 * The member's addresses, most recently used first.
 */
class GetAddressBookUseCase(private val repository: OrderReturnRepository) {

    /**
     * Called as execute, where some use cases here use invoke.
     */
    fun execute(): Single<List<AddressBookItem>> = repository.getAddressBook()
}
