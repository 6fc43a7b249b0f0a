/*
 * Exposes a named list of decorator items as a catalog filter category and carries it through a
 * Parcel. The name doubles as the id, so two categories with the same name report the same id.
 * Parceling writes the name, then a count, then each item with its own class tag, and CREATOR
 * reads them back in exactly that order.
 */
package com.garrinia.ws.model.catalog.filters

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.garrinia.ws.result.catalog.DecoratorItem

@Keep
data class DecoratorCategory(
    private val name: String,
    private val items: List<DecoratorItem>
) : CatalogFilterCategory, Parcelable {

    override fun getId(): String = name

    override fun getItems(): List<CatalogFilterItem> = items

    override fun getName(): String = name

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)

        // The count comes before the items so the reader knows how many readParcelable calls to
        // make; an empty list writes just 0.
        parcel.writeInt(items.size)
        for (decoratorItem in items) {
            parcel.writeParcelable(decoratorItem, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DecoratorCategory> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): DecoratorCategory {
                val name = parcel.readString()!!
                val decoratorItemsCount = parcel.readInt()
                // Items are taken as read, without a null check on each one
                val decoratorItems = ArrayList<DecoratorItem?>(decoratorItemsCount)
                repeat(decoratorItemsCount) {
                    decoratorItems.add(parcel.readParcelable(DecoratorCategory::class.java.classLoader))
                }
                return DecoratorCategory(name, decoratorItems as List<DecoratorItem>)
            }

            override fun newArray(size: Int): Array<DecoratorCategory?> = arrayOfNulls(size)
        }
    }
}
