/*
 * Describes one selectable filter entry with a stock flag and optional product family keys, and
 * serializes it to a Parcel. getProductFamilies wraps each stored key in a ProductFamilySearch on
 * every call and returns an empty list when no keys were given. The parcel layout uses int flags
 * for the boolean and for whether the key list exists, so a null list and an empty list stay
 * distinct after a round trip.
 */
package com.garrinia.ws.model.catalog.filters

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.garrinia.ws.model.ProductFamilySearch

@Keep
data class SpecialCatalogFilterItem(
    private val id: String,
    private val name: String,
    private val hasStock: Boolean = false,
    private val productFamilies: ArrayList<Int>? = null
) : CatalogFilterItem,
    Parcelable {
    override fun getId(): String = id
    override fun getName(): String = name
    override fun hasStock(): Boolean = hasStock
    override fun getProductFamilies(): List<ProductFamilySearch> {
        return productFamilies?.map { ProductFamilySearch(it) } ?: emptyList()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(if (hasStock) 1 else 0)
        // A null list writes a single 0, while a list such as [4, 9] writes 1, 2, 4, 9; the reader
        // mirrors this by checking the flag before it reads a size.
        if (productFamilies == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productFamilies.size)
            productFamilies.forEach { pfkey ->
                parcel.writeInt(pfkey)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpecialCatalogFilterItem> = object : Parcelable.Creator<SpecialCatalogFilterItem> {
            override fun createFromParcel(parcel: Parcel): SpecialCatalogFilterItem {
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                val hasStock = parcel.readInt() != 0
                val pfidsExist = parcel.readInt() != 0
                val pfids = if (!pfidsExist) null else {
                    val size = parcel.readInt()
                    ArrayList<Int>(size).apply {
                        repeat(size) {
                            add(parcel.readInt())
                        }
                    }
                }
                return SpecialCatalogFilterItem(id, name, hasStock, pfids)
            }

            override fun newArray(size: Int): Array<SpecialCatalogFilterItem?> = arrayOfNulls(size)
        }
    }
}
