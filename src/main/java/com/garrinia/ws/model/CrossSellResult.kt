/*
 * Carries two optional cross-sell results, cart and pf, through a Parcel. writeToParcel and
 * CREATOR must agree on order: a presence flag and then the nested payload for cart, followed by
 * the same pair for pf.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CrossSellResult(
        @JvmField val cart: ProductCrossSellResult? = null,
        @JvmField val pf: ProductCrossSellResult? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 marks an absent cart. A 1 is followed by the nested object's own fields written in
        // place with no length prefix, so the reader must consume exactly those fields before the
        // next flag.
        if (cart == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cart.writeToParcel(dest, flags)
        }
        if (pf == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pf.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CrossSellResult> {
            // Kotlin evaluates arguments left to right, so the first flag and payload read go to
            // cart and the second to pf, matching the write order.
            override fun createFromParcel(source: Parcel) = CrossSellResult(
                    if (source.readInt() == 0) null else ProductCrossSellResult.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else ProductCrossSellResult.CREATOR.createFromParcel(source))

            override fun newArray(size: Int) = arrayOfNulls<CrossSellResult>(size)
        }
    }
}
