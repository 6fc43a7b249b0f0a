package com.dornero.address.common

import com.dornero.address.abstraction.dto.Address

/**
 * An address as the member typed it in the form (or as the list hands it to the form): the fields the
 * member edits; the others keep the defaults the backend fills in.
 */
data class MemberAddressModel(
    override val addressAlias: String = "",
    override val id: String = "",
    override val addressDetails: String,
    override val addressExtras: String = "",
    override val city: String,
    override val favourite: Boolean,
    override val firstName: String,
    override val lastName: String,
    override val phone: String,
    override val zipCode: String
) : Address {
    override val companyName: String get() = ""
    override val countryCode: String get() = ""
    override val digicode: String get() = ""
    override val latitude: String get() = ""
    override val longitude: String get() = ""
    override val memberId: String get() = ""
    override val valid: Boolean get() = false
}
