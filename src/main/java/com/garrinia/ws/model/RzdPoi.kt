/*
 * Represents a point of interest with a name, address lines, contact details, coordinates and a
 * distance, and transfers it through a Parcel. distance is the only mutable field, so it can be
 * updated after construction, and its current value is what gets parceled.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RzdPoi(
        @JvmField val name: String,
        @JvmField val addressLines: List<String>? = null,
        @JvmField val zipCode: String? = null,
        @JvmField val city: String? = null,
        @JvmField val phoneNumber: String? = null,
        @JvmField val latitude: Double = 0.0,
        @JvmField val longitude: Double = 0.0,
        @JvmField val country: String? = null,
        @JvmField var distance: Double = 0.0) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(name)
            // writeStringList records a null list with a marker, and createStringArrayList then
            // returns null, so a missing address round-trips as null.
            writeStringList(addressLines)
            writeString(zipCode)
            writeString(city)
            writeString(phoneNumber)
            writeDouble(latitude)
            writeDouble(longitude)
            writeString(country)
            writeDouble(distance)
        }
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RzdPoi> = object : Parcelable.Creator<RzdPoi> {

            // Reads follow the write order exactly. Because latitude and longitude default to 0.0,
            // an unset location parcels as 0.0, 0.0.
            override fun createFromParcel(source: Parcel) = source.run {
                RzdPoi(readString()!!, createStringArrayList(), readString(),
                        readString(), readString(),
                        readDouble(), readDouble(),
                        readString(), readDouble())
            }

            override fun newArray(size: Int) = arrayOfNulls<RzdPoi>(size)
        }
    }
}
