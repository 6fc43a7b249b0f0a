/*
 * Holds up to five optional picture URLs, including a 3D viewer link, and flattens them into a
 * Parcel as five strings. Every field may be null, and the JvmOverloads constructor lets Java
 * callers leave out trailing arguments.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ProductPictureMedias @JvmOverloads constructor(@JvmField val mediumUrl: String? = null,
                                @JvmField val largeUrl: String? = null,
                                @JvmField val viewer: String? = null,
                                @JvmField val viewer3D: String? = null,
                                @JvmField val miniatureUrl: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the parcel format: medium, large, viewer, viewer3D, miniature.
     * createFromParcel reads by position in exactly this order, so any change must be made on both
     * sides.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mediumUrl)
        out.writeString(largeUrl)
        out.writeString(viewer)
        out.writeString(viewer3D)
        out.writeString(miniatureUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductPictureMedias> = object : Parcelable.Creator<ProductPictureMedias> {
            override fun newArray(size: Int): Array<ProductPictureMedias?> {
                return arrayOfNulls(size)
            }

            // Each readString may return null, which matches the nullable fields, so an absent
            // viewer URL round-trips as null rather than an empty string.
            override fun createFromParcel(source: Parcel): ProductPictureMedias {
                return ProductPictureMedias(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString()
                )
            }
        }
    }
}
