/*
 * Carries a catalog filter category, with its own id and name, and its special items through a
 * Parcel. Items are written inline through their own writeToParcel, with no class tag, so the
 * reader calls SpecialCatalogFilterItem.CREATOR directly. The reader must consume each item's
 * fields in the same order that item wrote them.
 */
package com.garrinia.ws.model.catalog.filters

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SpecialCatalogFilterCategory(
    private val id: String,
    private val name: String,
    private val items: List<SpecialCatalogFilterItem>
) : CatalogFilterCategory, Parcelable {
    override fun getId(): String = id
    override fun getItems(): List<CatalogFilterItem> = items
    override fun getName(): String = name
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(items.size)
        for (item: SpecialCatalogFilterItem in items) {
            // Because items are written inline, any change to the item's field layout shifts every
            // later read in this category, including the reads for the next item.
            item.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpecialCatalogFilterCategory> = object : Parcelable.Creator<SpecialCatalogFilterCategory> {
            override fun createFromParcel(parcel: Parcel): SpecialCatalogFilterCategory {
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                val itemSize = parcel.readInt()
                val items = ArrayList<SpecialCatalogFilterItem>(itemSize).apply {
                    repeat(itemSize) {
                        add(SpecialCatalogFilterItem.CREATOR.createFromParcel(parcel))
                    }
                }
                return SpecialCatalogFilterCategory(id, name, items)
            }

            override fun newArray(size: Int): Array<SpecialCatalogFilterCategory?> = arrayOfNulls(size)
        }
    }
}
