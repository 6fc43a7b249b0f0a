/*
 * Copies a domain Address field by field into AddressData, the type getPickupPoints takes as its
 * request body, with no defaults or checks.
 */
package com.dornero.features.returns.returns.data.mapper

import com.dornero.features.returns.returns.data.model.AddressData
import com.dornero.features.returns.returns.domain.model.Address

class AddressMapper {
    internal fun toData(address: Address): AddressData {
        return AddressData(
            firstName = address.firstName,
            lastName = address.lastName,
            address1 = address.address1,
            address2 = address.address2,
            zipCode = address.zipCode,
            city = address.city,
            countryId = address.countryId,
        )
    }
}
