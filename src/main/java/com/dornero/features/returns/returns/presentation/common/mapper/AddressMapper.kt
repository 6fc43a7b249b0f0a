/*
 * Converts addresses both ways between the domain model and the screen's selected address, copying
 * all seven fields unchanged, so a round trip gives back an equal address.
 */
package com.dornero.features.returns.returns.presentation.common.mapper

import com.dornero.features.returns.returns.domain.model.Address
import com.dornero.features.returns.returns.presentation.common.model.SelectedAddress

class AddressMapper {

    /**
     * From domain to presentation, field for field, so a field added to either class needs both
     * directions updated.
     */
    fun map(address: Address): SelectedAddress = SelectedAddress(
        firstName = address.firstName,
        lastName = address.lastName,
        address1 = address.address1,
        address2 = address.address2,
        zipCode = address.zipCode,
        city = address.city,
        countryId = address.countryId,
    )

    /**
     * The address to ask pick-up points around.
     */
    fun mapToRequest(address: SelectedAddress): Address = Address(
        firstName = address.firstName,
        lastName = address.lastName,
        address1 = address.address1,
        address2 = address.address2,
        zipCode = address.zipCode,
        city = address.city,
        countryId = address.countryId,
    )
}
