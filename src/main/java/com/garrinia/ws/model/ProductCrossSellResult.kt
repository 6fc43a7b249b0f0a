/*
 * Pairs a cross-sell name with an optional list of product families and makes the pair parcelable.
 * The list is written as a presence flag, then a count, then each family through writeParcelable.
 * createFromParcel reads that same sequence back and uses this class's class loader to rebuild
 * each family.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable

data class ProductCrossSellResult(
    @JvmField val name: String,
    @JvmField val productFamilies: List<ProductFamily>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // Null and empty are kept apart: null writes only 0, while an empty list writes 1 then
        // count 0 and reads back as an empty list.
        if (productFamilies == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(productFamilies.size)
            for (family in productFamilies) {
                // writeParcelable stores the class name before each family, which is why the
                // reader needs a class loader.
                out.writeParcelable(family, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCrossSellResult> = object : Parcelable.Creator<ProductCrossSellResult> {
            override fun createFromParcel(parcel: Parcel): ProductCrossSellResult {
                // A null name in the parcel makes !! throw a NullPointerException.
                val name = parcel.readString()!!
                val productFamilies: ArrayList<ProductFamily>?
                if (parcel.readInt() == 0) {
                    productFamilies = null
                } else {
                    val familyCount = parcel.readInt()
                    // The list is presized to the stored count.
                    productFamilies = ArrayList(familyCount)
                    repeat(familyCount) {
                        // A null family read back makes !! throw rather than add a null element.
                        productFamilies.add(parcel.readParcelable(ProductCrossSellResult::class.java.classLoader)!!)
                    }
                }
                return ProductCrossSellResult(name, productFamilies)
            }

            override fun newArray(size: Int): Array<ProductCrossSellResult?> = arrayOfNulls(size)
        }
    }
}
