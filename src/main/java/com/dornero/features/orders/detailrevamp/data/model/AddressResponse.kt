/*
 * Gson model for an address that implements the Address domain interface. Gson fills the nullable
 * constructor fields from the JSON keys named in @SerializedName and leaves a field null when its
 * key is absent. Each overridden getter then substitutes String.empty, so consumers of Address
 * never handle null.
 */
package com.dornero.features.orders.detailrevamp.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.dornero.features.orders.detailrevamp.domain.dto.Address

import com.garrinia.core.utils.kotlinx.lang.empty

@Keep
data class AddressResponse(
    @SerializedName("companyName") val nullableCompanyName: String?,
    @SerializedName("firstName") val nullableFirstName: String?,
    @SerializedName("lastName") val nullableLastName: String?,
    @SerializedName("addressDetails") val nullableAddressDetails: String?,
    @SerializedName("addressExtras") val nullableAddressExtras: String?,
    @SerializedName("telephone") val nullableTelephone: String?,
    @SerializedName("zipCode") val nullableZipCode: String?,
    @SerializedName("city") val nullableCity: String?,
) : Address {

    /**
     * Each getter runs on every read and stores nothing, so the data class's equals, hashCode and
     * copy still work on the raw nullable fields, not on the defaults.
     */
    override val companyName: String
        get() = nullableCompanyName ?: String.empty

    override val firstName: String
        get() = nullableFirstName ?: String.empty

    override val lastName: String
        get() = nullableLastName ?: String.empty

    override val addressDetails: String
        get() = nullableAddressDetails ?: String.empty

    override val addressExtras: String
        get() = nullableAddressExtras ?: String.empty

    override val telephone: String
        get() = nullableTelephone ?: String.empty

    override val zipCode: String
        get() = nullableZipCode ?: String.empty

    override val city: String
        get() = nullableCity ?: String.empty
}
