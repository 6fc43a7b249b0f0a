/*
 * Groups the phone and tablet backgrounds and parcels them by delegating to SingleHomeBackground.
 * Writing puts the phone fields before the tablet fields, four strings in all. Reading calls the
 * nested CREATOR twice in that same order.
 */
package com.garrinia.features.home.ui.singlehome

import android.os.Parcel
import android.os.Parcelable

data class SingleHomeBackgrounds(
    val phone: SingleHomeBackground,
    val tablet: SingleHomeBackground
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the phone's two strings and then the tablet's. Swapping these calls would swap
        // the devices when the object is read back.
        phone.writeToParcel(dest, flags)
        tablet.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<SingleHomeBackgrounds> =
            object : Parcelable.Creator<SingleHomeBackgrounds> {
                override fun createFromParcel(source: Parcel): SingleHomeBackgrounds {
                    // Kotlin evaluates these arguments left to right, so the first read fills
                    // phone, matching the write order.
                    return SingleHomeBackgrounds(
                        SingleHomeBackground.CREATOR.createFromParcel(source),
                        SingleHomeBackground.CREATOR.createFromParcel(source)
                    )
                }

                override fun newArray(size: Int): Array<SingleHomeBackgrounds?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
