/*
 * Holds one special catalog filter, with its flat item list and its category-grouped items, and
 * exposes them through the CatalogFilter getters. It also turns itself into an Android Parcel and
 * back. writeToParcel and CREATOR.createFromParcel must keep exactly the same field order: two
 * strings, then template and the two flags as ints, then each list as a count followed by its
 * elements.
 */
package com.garrinia.ws.result.catalog

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.garrinia.ws.model.catalog.filters.CatalogFilter
import com.garrinia.ws.model.catalog.filters.SpecialCatalogFilterCategory
import com.garrinia.ws.model.catalog.filters.SpecialCatalogFilterItem

@Keep
data class SpecialCatalogFilter(
        private val id: String,
        private val name: String,
        private val template: Int,
        private val isSave: Boolean,
        private val isCategoryBase: Boolean,
        private val items: List<SpecialCatalogFilterItem>,
        private val itemByCategories: List<SpecialCatalogFilterCategory>
) : CatalogFilter {
    override fun getId(): String = id
    override fun getName(): String = name
    override fun getTemplate(): Int = template
    override fun isSave(): Boolean = isSave
    override fun isCategoryBase(): Boolean = isCategoryBase
    override fun getItems(): List<SpecialCatalogFilterItem> = items
    override fun getItemByCategories(): List<SpecialCatalogFilterCategory> = itemByCategories

    override fun describeContents() = 0

    /**
     * Booleans are written as 1 or 0, and the reader treats any nonzero int as true. Each list is
     * written as its size followed by its elements, so the reader knows how many to read. For
     * example, two items write 2 and then two item records, while an empty list writes only 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeInt(template)
        out.writeInt(if (isSave) 1 else 0)
        out.writeInt(if (isCategoryBase) 1 else 0)
        out.writeInt(items.size)
        items.forEach {
            it.writeToParcel(out, flags)
        }
        itemByCategories.let {
            out.writeInt(it.size)
            it.forEach { category ->
                category.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SpecialCatalogFilter> {
        /**
         * Reads fields in the same order they were written. Each !! throws NullPointerException if
         * that string slot held null. MutableList(n) calls the element creator n times in
         * sequence, and each call consumes the next record from the parcel.
         */
        override fun createFromParcel(parcel: Parcel): SpecialCatalogFilter = SpecialCatalogFilter(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                MutableList(parcel.readInt()) { SpecialCatalogFilterItem.CREATOR.createFromParcel(parcel) },
                MutableList(parcel.readInt()) { SpecialCatalogFilterCategory.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<SpecialCatalogFilter?> = arrayOfNulls(size)
    }
}
