/*
 * Address record read from JSON with Gson and exposed through the Address interface. The
 * snake_case keys map to camelCase properties through SerializedName. Every parameter has a
 * default, so Kotlin generates a no-argument constructor, and keys missing from the JSON keep
 * these defaults.
 */
package com.dornero.address.repository.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornero.address.abstraction.dto.Address

/**
 * Keep stops shrinking from renaming fields that Gson matches by name. floor is the only property
 * that does not override an Address member.
 */
@Keep
data class AddressAPI(
        @SerializedName("address_alias")
        override val addressAlias: String = "Alias",
        @SerializedName("address_details")
        override val addressDetails: String = "",
        @SerializedName("address_extras")
        override val addressExtras: String = "",
        override val city: String = "",
        @SerializedName("company_name")
        override val companyName: String = "",
        @SerializedName("country_code")
        override val countryCode: String = "",
        override val digicode: String = "",
        override val favourite: Boolean = false,
        @SerializedName("first_name")
        override val firstName: String = "",
        val floor: Int = 0,
        override val id: String = "",
        @SerializedName("last_name")
        override val lastName: String = "",
        override val latitude: String = "",
        override val longitude: String = "",
        @SerializedName("member_id")
        override val memberId: String = "",
        override val phone: String = "",
        @SerializedName("zip_code")
        override val zipCode: String = "",
        override val valid: Boolean = false,
) : Address
