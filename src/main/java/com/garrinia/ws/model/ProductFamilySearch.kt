/*
 * Wraps a single product family id as a parcelable value, and the parcel carries only that one
 * int, written by writeToParcel and read back by CREATOR.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable

data class ProductFamilySearch(
    @JvmField val id: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The parcel holds nothing besides this id.
        out.writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductFamilySearch> = object : Parcelable.Creator<ProductFamilySearch> {
            override fun createFromParcel(parcel: Parcel): ProductFamilySearch {
                return ProductFamilySearch(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ProductFamilySearch?> = arrayOfNulls(size)
        }
    }
}
