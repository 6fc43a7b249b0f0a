/*
 * Holds one seller offer and carries it between Android components as a Parcelable, writing its
 * four fields in a fixed order that createFromParcel reads back.
 */
package com.garrinia.marketplace.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** An offer of a seller for the product: its id, price, retail price and stock. */
@Keep
data class ProductOffer(val id: String? = null, val price: Float = 0f, val retailPrice: Float = 0f, val stock: Int = 0) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeFloat(price)
        out.writeFloat(retailPrice)
        out.writeInt(stock)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductOffer> = object : Parcelable.Creator<ProductOffer> {
            // Reads id, price, retailPrice, then stock, the order writeToParcel wrote them;
            // reordering either side would silently swap the two floats.
            override fun createFromParcel(parcel: Parcel) = ProductOffer(parcel.readString(), parcel.readFloat(), parcel.readFloat(), parcel.readInt())
            override fun newArray(size: Int): Array<ProductOffer?> = arrayOfNulls(size)
        }
    }
}
