/*
 * Holds an offer's delivery dates and message and parcels them, the list first.
 */
package com.garrinia.marketplace.productsheet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** How the offer is delivered: the dates the sheet announces and the message they go into. */
@Keep
data class DeliveryInfos(val dates: List<String>? = null, val message: String? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(dates)
        out.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryInfos> = object : Parcelable.Creator<DeliveryInfos> {
            // Reads the list with createStringArrayList before the message, matching
            // writeToParcel's order; a null dates list comes back as null, not as an empty list.
            override fun createFromParcel(parcel: Parcel) = DeliveryInfos(parcel.createStringArrayList(), parcel.readString())
            override fun newArray(size: Int): Array<DeliveryInfos?> = arrayOfNulls(size)
        }
    }
}
