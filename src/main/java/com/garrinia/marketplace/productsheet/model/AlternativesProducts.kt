package com.garrinia.marketplace.productsheet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** A choice between models of the product (a size, a colour): its label and the models' labels. */
@Keep
data class AlternativesProducts(val label: String? = null, val values: List<String>? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeStringList(values)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlternativesProducts> = object : Parcelable.Creator<AlternativesProducts> {
            override fun createFromParcel(parcel: Parcel) = AlternativesProducts(parcel.readString(), parcel.createStringArrayList())
            override fun newArray(size: Int): Array<AlternativesProducts?> = arrayOfNulls(size)
        }
    }
}
