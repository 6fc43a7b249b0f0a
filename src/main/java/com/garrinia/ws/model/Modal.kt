/*
 * Holds an optional title, link and backLabel and passes them through a Parcel as three nullable
 * strings in that order.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Modal(
        val title: String?,
        val link: String?,
        val backLabel: String?
)
    : Parcelable {

    override fun describeContents() = 0

    /**
     * writeString accepts null and readString returns it as null, so unlike the nested objects
     * elsewhere, no presence flags are needed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(link)
        dest.writeString(backLabel)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Modal> {
            // Arguments are evaluated left to right, so the three reads fill title, link and
            // backLabel in write order.
            override fun createFromParcel(source: Parcel) = Modal(
                    source.readString(), source.readString(), source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Modal>(size)
        }
    }
}
