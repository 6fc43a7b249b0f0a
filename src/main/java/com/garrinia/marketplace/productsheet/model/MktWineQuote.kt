package com.garrinia.marketplace.productsheet.model

import android.os.Parcel
import android.os.Parcelable

/** A critic's quote on a wine of the product sheet: the quote, its author and who the author is. */
class MktWineQuote(
    val content: String?,
    val author: String?,
    val authorDescription: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(content)
        out.writeString(author)
        out.writeString(authorDescription)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MktWineQuote> {
            override fun createFromParcel(parcel: Parcel) = MktWineQuote(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<MktWineQuote>(size)
        }
    }
}
