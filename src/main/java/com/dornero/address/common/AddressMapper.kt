package com.dornero.address.common

import com.dornero.address.abstraction.dto.Address

object AddressMapper {

    /** The [Address] as the parcelable [AddressResult] another screen receives. */
    @JvmStatic
    fun map(address: Address): AddressResult = AddressResult(
        id = address.id,
        addressDetails = address.addressDetails,
        addressExtras = address.addressExtras,
        zipCode = address.zipCode,
        city = address.city,
        firstName = address.firstName,
        lastName = address.lastName,
        phone = address.phone,
        favourite = address.favourite
    )
}

/** This address as the [AddressResult] handed back to the screen that opened the form. */
fun Address.convert(): AddressResult = AddressMapper.map(this)
