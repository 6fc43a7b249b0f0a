/*
 * Carries an optional header video string and its poster string as a parcelable value, written and
 * read as two strings in the same order.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ProductFamilyVideos(
    @JvmField val headerVideo: String? = null,
    @JvmField val headerVideoPoster: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // CREATOR reads the two strings positionally, so swapping the write order would swap
        // headerVideo and headerVideoPoster on the reading side.
        out.writeString(headerVideo)
        out.writeString(headerVideoPoster)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductFamilyVideos> = object : Parcelable.Creator<ProductFamilyVideos> {
            override fun createFromParcel(parcel: Parcel): ProductFamilyVideos {
                return ProductFamilyVideos(parcel.readString(), parcel.readString())
            }
            override fun newArray(size: Int) = arrayOfNulls<ProductFamilyVideos?>(size)
        }
    }
}
