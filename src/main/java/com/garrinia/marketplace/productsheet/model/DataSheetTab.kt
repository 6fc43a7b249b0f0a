/*
 * Holds a datasheet tab's title and text and parcels them as two strings.
 */
package com.garrinia.marketplace.productsheet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** A tab of the product's datasheet: its title and its text. */
@Keep
data class DataSheetTab(val title: String? = null, val content: String? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataSheetTab> = object : Parcelable.Creator<DataSheetTab> {
            // Reads title then content, the order writeToParcel wrote them; both are strings, so
            // swapping either side would not fail but would swap the two values.
            override fun createFromParcel(parcel: Parcel) = DataSheetTab(parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<DataSheetTab?> = arrayOfNulls(size)
        }
    }
}
