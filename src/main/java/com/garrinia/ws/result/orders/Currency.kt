/*
 * Holds a currency's name, code and symbol and copies them through an Android Parcel as three
 * strings in that order, which CREATOR reads back in the same order.
 */
package com.garrinia.ws.result.orders

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Currency(
    val name: String,
    val code: String,
    val symbol: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(code)
        out.writeString(symbol)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Currency> = object : Parcelable.Creator<Currency> {
            // Reads the three strings in write order; each !! throws if the slot it reads holds
            // null.
            override fun createFromParcel(parcel: Parcel) = Currency(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Currency>(size)
        }
    }
}
