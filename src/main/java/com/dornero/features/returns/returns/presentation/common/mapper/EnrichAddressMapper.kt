/*
 * Strips an address book entry down to its address, dropping the entry's id.
 */
package com.dornero.features.returns.returns.presentation.common.mapper

import com.dornero.features.returns.returns.domain.model.Address
import com.dornero.features.returns.returns.domain.model.AddressBookItem

class EnrichAddressMapper {

    fun map(addressBookItem: AddressBookItem): Address = addressBookItem.address
}
