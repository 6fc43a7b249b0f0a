/*
 * Holds one day's opening, closing and optional lunch-break times for a pickup point, plus a
 * closed flag, and parcels them so that PickupPoint can embed an array of them inline.
 * writeToParcel and CREATOR.createFromParcel must stay in the same field order.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The schedule model for pickup points.
 */
@Keep
data class PickupPointSchedule(
    @JvmField val day: Int = 0,
    @JvmField val opening: String,
    @JvmField val closing: String,
    @JvmField val lunchtimeStart: String?,
    @JvmField val lunchtimeEnd: String?,
    @JvmField val isClosed: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(day)
        dest.writeString(opening)
        dest.writeString(closing)
        dest.writeString(lunchtimeStart)
        dest.writeString(lunchtimeEnd)
        // The Boolean goes into the parcel as an int, 1 for closed and 0 for open, and the reader
        // treats any non-zero value as closed.
        dest.writeInt(if (isClosed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickupPointSchedule> = object : Parcelable.Creator<PickupPointSchedule> {
            // Arguments are evaluated in the constructor's order, which matches the write order;
            // opening and closing must be non-null, while the lunch-break times may be null.
            override fun createFromParcel(source: Parcel): PickupPointSchedule = PickupPointSchedule(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readInt() != 0
            )

            override fun newArray(size: Int): Array<PickupPointSchedule?> = arrayOfNulls(size)
        }
    }
}
