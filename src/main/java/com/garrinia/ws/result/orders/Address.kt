/*
 * Holds an order address and moves it through a Parcel with hand-written code. Adding, removing or
 * reordering a constructor parameter requires the same change in writeToParcel and in CREATOR's
 * readString list.
 */
package com.garrinia.ws.result.orders

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A billing or shipping address of an order as the order service sends it.
 */
@Keep
data class Address(
    @JvmField val addressName: String? = null,
    @JvmField val firstName: String? = null,
    @JvmField val lastName: String? = null,
    @JvmField val address1: String? = null,
    @JvmField val address2: String? = null,
    @JvmField val zipCode: String? = null,
    @JvmField val zipCity: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order; CREATOR reads them back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(addressName)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(address1)
        out.writeString(address2)
        out.writeString(zipCode)
        out.writeString(zipCity)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Address> {
            // Arguments are positional: the first readString becomes addressName and the seventh
            // becomes zipCity. A null that was written comes back as null.
            override fun createFromParcel(parcel: Parcel) = Address(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            // Sizes an array of addresses when they are unparceled as an array.
            override fun newArray(size: Int) = arrayOfNulls<Address>(size)
        }
    }
}
