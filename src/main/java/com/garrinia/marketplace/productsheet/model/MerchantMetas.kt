/*
 * Merchant details that are passed between Android components through a hand-written Parcelable.
 * writeToParcel and CREATOR must handle the same fields in the same order.
 */
package com.garrinia.marketplace.productsheet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MerchantMetas(
    val id: Int = 0,
    val imageUrl: String,
    val name: String,
    val description: String,
    val aboutUrl: String? = null,
    val termsUrl: String? = null,
    val termsPdfUrl: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The order of the writes defines the parcel layout, and createFromParcel reads the fields
     * back in exactly this order. Adding a field means changing both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(imageUrl)
        out.writeString(name)
        out.writeString(description)
        out.writeString(aboutUrl)
        out.writeString(termsUrl)
        out.writeString(termsPdfUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MerchantMetas> =
            object : Parcelable.Creator<MerchantMetas> {
                override fun createFromParcel(parcel: Parcel) = MerchantMetas(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )

                override fun newArray(size: Int) = arrayOfNulls<MerchantMetas>(size)
            }
    }
}
