/*
 * Pairs a description text with an optional Modal and serializes both into a Parcel.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RetailPriceTooltip(val description: String, val modal: Modal?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
        // A presence marker comes before the Modal: 1 followed by its data when it exists, or a
        // lone 0 when it is null.
        modal?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RetailPriceTooltip> = object : Parcelable.Creator<RetailPriceTooltip> {
            override fun createFromParcel(source: Parcel): RetailPriceTooltip {
                val description: String = source.readString()!!
                // Zero means absent; any other marker hands the rest of the parcel to
                // Modal.CREATOR.
                val modal: Modal? = if (source.readInt() == 0) null else Modal.CREATOR.createFromParcel(source)
                return RetailPriceTooltip(description, modal)
            }

            override fun newArray(size: Int): Array<RetailPriceTooltip?> {
                return arrayOfNulls(size)
            }
        }
    }
}
