/*
 * Wraps a set of media URLs with a flag marking the picture as a video thumbnail, so it can travel
 * through an Android Parcel. Writing hands the URLs to ProductPictureMedias first and then appends
 * the flag, and CREATOR reads them back in that same order.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ProductPicture(
        @JvmField val mediaUrls: ProductPictureMedias,
        val isVideoThumbnail: Boolean = false
) : Parcelable {

    /**
     * Missing URLs become an empty string so callers get a non-null value; miniatureUrl alone
     * passes null through.
     */
    val largeUrl: String
        get() = mediaUrls.largeUrl ?: ""
    val mediumUrl: String
        get() = mediaUrls.mediumUrl ?: ""
    val miniatureUrl: String?
        get() = mediaUrls.miniatureUrl
    val viewerUrl: String
        get() = mediaUrls.viewer ?: ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        mediaUrls.writeToParcel(out, flags)
        // The flag is stored as 1 or 0, and the reader treats any nonzero Int as true.
        out.writeInt(if (isVideoThumbnail) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductPicture> = object : Parcelable.Creator<ProductPicture> {
            override fun createFromParcel(`in`: Parcel): ProductPicture {
                return ProductPicture(
                        ProductPictureMedias.CREATOR.createFromParcel(`in`), `in`.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ProductPicture?> {
                return arrayOfNulls(size)
            }
        }
    }
}
