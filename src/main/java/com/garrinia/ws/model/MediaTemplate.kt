/*
 * Describes one media template by width, height, url and ext, parcelled as two ints then two
 * strings in declaration order.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MediaTemplate(
        @JvmField val width: Int,
        @JvmField val height: Int,
        @JvmField val url: String,
        @JvmField val ext: String
)
    : Parcelable {

    override fun describeContents() = 0

    /**
     * Order is width, height, url, ext. createFromParcel reads by position, so swapping width and
     * height here would silently transpose the dimensions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(url)
        dest.writeString(ext)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<MediaTemplate> {
            // url and ext are non-nullable, so their reads are asserted non-null.
            override fun createFromParcel(source: Parcel) = MediaTemplate(
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<MediaTemplate>(size)
        }
    }
}
