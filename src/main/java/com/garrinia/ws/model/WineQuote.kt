/*
 * Holds a quote with its author's name and function and carries it through a Parcel. writeToParcel
 * and CREATOR must keep the same field order, because the three strings have no tags and are read
 * back only by position.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WineQuote(
    val authorFunction: String,
    val authorName: String,
    val citation: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authorFunction)
        parcel.writeString(authorName)
        parcel.writeString(citation)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WineQuote> {
            override fun createFromParcel(parcel: Parcel): WineQuote {
                // Each readString is forced non-null, so this read throws on a parcel that holds
                // null strings at these positions.
                return WineQuote(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<WineQuote?> = arrayOfNulls(size)
        }
    }
}
