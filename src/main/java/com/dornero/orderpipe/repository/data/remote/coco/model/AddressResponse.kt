/*
 * Gson model of an address that implements Address. It receives coordinates as strings and exposes
 * them as doubles.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornero.orderpipe.abstraction.v3.Address

@Keep
@Suppress("UNUSED")
internal data class AddressResponse(
    override val id: String,
    override val addressDetails: String,
    override val addressExtras: String?,
    override val city: String,
    override val firstName: String,
    override val lastName: String,
    override val phone: String,
    override val zipCode: String,
    override val carrierId: String?,
    override val companyName: String?,
    override val countryCode: String,
    @SerializedName("latitude") private val latitudeAsString: String?,
    @SerializedName("longitude") private val longitudeAsString: String?,
) : Address {

    /**
     * Parsed on each read: "48.85" gives 48.85, while a missing or non-numeric value such as "abc"
     * gives null instead of throwing.
     */
    override val latitude: Double? get() = latitudeAsString?.toDoubleOrNull()
    override val longitude: Double? get() = longitudeAsString?.toDoubleOrNull()
}
