/*
 * Carries the form's address as a Parcelable data class that also implements Address, so the
 * form's values can go wherever an Address is expected. Its own fields map onto Address's names:
 * street to addressDetails, floor to addressExtras, zipcode to zipCode. Every other Address
 * property reads as empty, or as true for valid. writeToParcel and CREATOR must stay in step: both
 * handle the same ten fields in the same order.
 */
package com.dornero.features.address.editing.ui.common

import android.os.Parcel
import android.os.Parcelable
import com.dornero.address.abstraction.dto.Address

/**
 * The address the form edits, as the form's fields name it (street, floor = staircase/door, …); read as an
 * [Address] it fills the form back in.
 */
data class FormAddress(
    override val id: String = "",
    override val firstName: String = "",
    override val lastName: String = "",
    val street: String = "",
    val floor: String = "",
    val zipcode: String = "",
    override val city: String = "",
    override val phone: String = "",
    val isDefault: Boolean = false,
    override val favourite: Boolean = false
) : Address, Parcelable {

    /**
     * These derived values are not parcelled; after a read they are rebuilt from the fields or are
     * constants.
     */
    override val addressDetails: String get() = street
    override val addressExtras: String get() = floor
    override val zipCode: String get() = zipcode
    override val addressAlias: String get() = ""
    override val companyName: String get() = ""
    override val countryCode: String get() = ""
    override val digicode: String get() = ""
    override val latitude: String get() = ""
    override val longitude: String get() = ""
    override val memberId: String get() = ""
    /**
     * Always true, whatever the fields hold, so every FormAddress reads as valid.
     */
    override val valid: Boolean get() = true

    override fun describeContents(): Int = 0

    /**
     * The order here must match createFromParcel field by field, and a new field has to go at the
     * same position in both. Booleans are written as the ints 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(street)
        out.writeString(floor)
        out.writeString(zipcode)
        out.writeString(city)
        out.writeString(phone)
        out.writeInt(if (isDefault) 1 else 0)
        out.writeInt(if (favourite) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FormAddress> {
            // A null string read back becomes empty, matching the defaults. A boolean is true only
            // when the int read is exactly 1.
            override fun createFromParcel(parcel: Parcel): FormAddress = FormAddress(
                id = parcel.readString().orEmpty(),
                firstName = parcel.readString().orEmpty(),
                lastName = parcel.readString().orEmpty(),
                street = parcel.readString().orEmpty(),
                floor = parcel.readString().orEmpty(),
                zipcode = parcel.readString().orEmpty(),
                city = parcel.readString().orEmpty(),
                phone = parcel.readString().orEmpty(),
                isDefault = parcel.readInt() == 1,
                favourite = parcel.readInt() == 1
            )

            // Gives an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<FormAddress?> = arrayOfNulls(size)
        }
    }
}
