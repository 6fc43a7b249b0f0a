/*
 * Serves as a catalog filter whose items are grouped by category name rather than in a flat list.
 * The CatalogFilter methods return the constructor fields directly and convert the map into
 * DecoratorCategory objects on demand. Parcelable support writes the fields in a fixed order, and
 * CREATOR reads them back in exactly that order, so the two must always change together.
 */
package com.garrinia.ws.result.catalog

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.garrinia.ws.model.catalog.filters.CatalogFilter
import com.garrinia.ws.model.catalog.filters.CatalogFilterCategory
import com.garrinia.ws.model.catalog.filters.CatalogFilterItem
import com.garrinia.ws.model.catalog.filters.DecoratorCategory

@Keep
data class Decorator(
        private val id: String,
        private val name: String,
        private val isSave: Boolean,
        private val isSize: Boolean,
        private val isCategoryBase: Boolean,
        private val itemByCategories: Map<String, List<DecoratorItem>>? = null
) : CatalogFilter {
    override fun getId(): String = id

    override fun getName(): String = name

    override fun isSave(): Boolean = isSave

    override fun isCategoryBase(): Boolean = isCategoryBase

    /**
     * Items are exposed only through getItemByCategories, so the flat list is always null.
     */
    override fun getItems(): List<CatalogFilterItem>? = null

    /**
     * Each map entry becomes one DecoratorCategory built from its key and item list, in map
     * iteration order, and a null map yields an empty list.
     */
    override fun getItemByCategories(): List<CatalogFilterCategory> =
            itemByCategories?.map { DecoratorCategory(it.key, it.value) }
                    ?: arrayListOf()

    override fun getTemplate(): Int = 3

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // Booleans are written as 1 or 0 because createFromParcel treats any nonzero int as true.
        out.writeInt(if (isSave) 1 else 0)
        out.writeInt(if (isSize) 1 else 0)
        out.writeInt(if (isCategoryBase) 1 else 0)
        // A 0/1 flag precedes the map so that null stays distinct from an empty map; for example,
        // {"A": [x, y]} is written as 1, 1, "A", 2, x, y.
        if (itemByCategories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(itemByCategories.size)
            itemByCategories.forEach { (key, value) ->
                out.writeString(key)
                out.writeInt(value.size)
                value.forEach {
                    out.writeParcelable(it, flags)
                }
            }
        }
    }

    /**
     * Naming the companion CREATOR gives Decorator the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<Decorator> {
        override fun createFromParcel(parcel: Parcel): Decorator {
            // The !! throws if the parcel holds a null string, and writeToParcel always writes
            // non-null id and name here.
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val isSave = parcel.readInt() != 0
            val isSize = parcel.readInt() != 0
            val isCategoryBase = parcel.readInt() != 0
            val map: LinkedHashMap<String, ArrayList<DecoratorItem>>? = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // A LinkedHashMap keeps the categories in the order they were written, and it is
                // presized to the stored entry count.
                LinkedHashMap<String, ArrayList<DecoratorItem>>(size).apply {
                    for (i in 0 until size) {
                        val key = parcel.readString()!!
                        val valuesSize = parcel.readInt()
                        val values = ArrayList<DecoratorItem>(valuesSize)
                        for (j in 0 until valuesSize) {
                            // Each item is read with Decorator's class loader, and the !! throws
                            // if an entry unmarshals to null.
                            values.add(parcel.readParcelable<DecoratorItem>(Decorator::class.java.classLoader)!!)
                        }
                        this[key] = values
                    }
                }
            } else {
                null
            }

            return Decorator(
                    id = id,
                    name = name,
                    isSave = isSave,
                    isSize = isSize,
                    isCategoryBase = isCategoryBase,
                    itemByCategories = map
            )
        }

        override fun newArray(size: Int): Array<Decorator?> = arrayOfNulls(size)
    }
}
