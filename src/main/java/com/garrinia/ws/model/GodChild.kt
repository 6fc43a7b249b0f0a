/*
 * Holds three strings, firstName, lastName and creationDate, and writes and reads them through a
 * Parcel in that fixed order.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GodChild(
        val firstName: String = "",
        val lastName: String = "",
        val creationDate: String = "")
    : Parcelable {

    override fun describeContents() = 0

    /**
     * The field order here must match createFromParcel exactly, because Parcel values are read by
     * position, not by name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(creationDate)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<GodChild> {
            // Each read is asserted non-null to fit the non-nullable properties. The empty-string
            // defaults apply only to direct construction, not to unparcelling.
            override fun createFromParcel(source: Parcel) = GodChild(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<GodChild>(size)
        }
    }
}
