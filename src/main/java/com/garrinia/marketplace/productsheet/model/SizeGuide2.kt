/*
 * Holds the size guide button's label and the guide's url, parcelled as two strings.
 */
package com.garrinia.marketplace.productsheet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** The product's size guide: the button's text and the guide's address. */
@Keep
data class SizeGuide2(val label: String? = null, val url: String? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeGuide2> = object : Parcelable.Creator<SizeGuide2> {
            // Reads label then url, mirroring writeToParcel; both are strings, so a change of
            // order on one side would not throw but would put the url in the label.
            override fun createFromParcel(parcel: Parcel) = SizeGuide2(parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<SizeGuide2?> = arrayOfNulls(size)
        }
    }
}
