/*
 * Holds a product picture's URL and parcels it as one nullable string.
 */
package com.garrinia.marketplace.productsheet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** A picture of the product sheet, by its URL. */
@Keep
data class ProductPicture(val url: String? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductPicture> = object : Parcelable.Creator<ProductPicture> {
            // readString returns null when a null url was written, so a picture without an address
            // survives a parcel round trip unchanged.
            override fun createFromParcel(parcel: Parcel) = ProductPicture(parcel.readString())
            override fun newArray(size: Int): Array<ProductPicture?> = arrayOfNulls(size)
        }
    }
}
