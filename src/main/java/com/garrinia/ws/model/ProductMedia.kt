/*
 * Describes one product media item, made of an optional thumbnail, a required url, an int type and
 * a zoom flag, and copies it through a Parcel in field order. CREATOR reads the four values back
 * in that same order.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ProductMedia(
    val thumb: String?,
    val url: String,
    val type: Int,
    val zoomable: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(thumb)
        // The url is non-null here, and the reader asserts this with !!, so a parcel holding a
        // null string there throws on read.
        out.writeString(url)
        out.writeInt(type)
        // The flag is stored as 1 or 0, and any non-zero value reads back as true.
        out.writeInt(if (zoomable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductMedia> = object : Parcelable.Creator<ProductMedia> {
            override fun createFromParcel(parcel: Parcel): ProductMedia {
                return ProductMedia(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<ProductMedia?>(size)
        }
    }
}
