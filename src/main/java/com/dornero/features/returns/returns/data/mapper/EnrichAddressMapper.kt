/*
 * Turns one address from getEnrichAddresses into an address-book entry. The id stays beside the
 * nested Address, every missing text field becomes an empty string, and a missing id or countryId
 * becomes 0.
 */
package com.dornero.features.returns.returns.data.mapper

import com.dornero.features.returns.returns.data.model.EnrichAddressData
import com.dornero.features.returns.returns.domain.model.Address
import com.dornero.features.returns.returns.domain.model.AddressBookItem

class EnrichAddressMapper {
    internal fun toDomain(enrichAddressData: EnrichAddressData): AddressBookItem {
        // Example: data with id 7 and a null city maps to id 7 and an empty city.
        return AddressBookItem(
            id = enrichAddressData.id ?: 0,
            address = Address(
                firstName = enrichAddressData.firstName ?: "",
                lastName = enrichAddressData.lastName ?: "",
                address1 = enrichAddressData.address1 ?: "",
                address2 = enrichAddressData.address2 ?: "",
                zipCode = enrichAddressData.zipCode ?: "",
                city = enrichAddressData.city ?: "",
                countryId = enrichAddressData.countryId ?: 0,
            ),
        )
    }
}
