/*
 * Holds the sheet's display block names and parcels them as one string list.
 */
package com.garrinia.marketplace.model.mkpui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** The sheet's extra display blocks, by name. */
@Keep
data class WsUiBlocks(val names: List<String>? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(names)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WsUiBlocks> = object : Parcelable.Creator<WsUiBlocks> {
            // createStringArrayList reads back what writeStringList wrote, and a null list written
            // comes back as null, so names keeps its nullability across a parcel.
            override fun createFromParcel(parcel: Parcel) = WsUiBlocks(parcel.createStringArrayList())
            override fun newArray(size: Int): Array<WsUiBlocks?> = arrayOfNulls(size)
        }
    }
}
