/*
 * Holds the portrait and landscape image URLs for a home background and carries them through a
 * Parcel. writeToParcel writes the two strings in constructor order, and CREATOR reads them back
 * in that same order.
 */
package com.garrinia.features.home.ui.singlehome

import android.os.Parcel
import android.os.Parcelable

data class SingleHomeBackground(
    val portraitImageUrl: String,
    val landscapeImageUrl: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Must stay in step with createFromParcel, which reads the portrait URL first.
        dest.writeString(portraitImageUrl)
        dest.writeString(landscapeImageUrl)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<SingleHomeBackground> =
            object : Parcelable.Creator<SingleHomeBackground> {
                override fun createFromParcel(source: Parcel): SingleHomeBackground {
                    // The non-null assertions hold because writeToParcel always writes two
                    // non-null strings.
                    return SingleHomeBackground(source.readString()!!, source.readString()!!)
                }

                override fun newArray(size: Int): Array<SingleHomeBackground?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
