/*
 * A product's page data sent between screens, parcelled by hand. writeToParcel and
 * CREATOR.createFromParcel mirror each other: ints and strings in declaration order, the six flags
 * packed into one boolean array, the delivery and advantages parcelables, then hasMultipleProducts
 * as a trailing int. A field added or moved must change in both methods at the same place, or
 * every later read takes the wrong value.
 */
package com.garrinia.features.product.base.model

import android.os.Parcel
import android.os.Parcelable

/**
 * What the product page needs of a product beyond its family: identity, stock and quantity
 * limits, the flags that shape the page, delivery and advantages. Parcelled by hand so that the
 * hand-written ProductDetailActivityParameter can read it through [CREATOR]; write and read keep
 * the same order.
 */
data class ProductDetailData(
    val id: Int,
    val brandId: Int,
    val imgFilename: String,
    val name: String,
    val quantity: Int,
    val stock: Int,
    val qtyMin: Int,
    val qtyMax: Int,
    val description: String,
    val hasColor: Boolean,
    val hasSize: Boolean,
    val instantResponseFlag: Boolean,
    val isJustForYou: Boolean,
    val hasQuantity: Boolean,
    val isTimerStopped: Boolean,
    val subtitle: String,
    val productDelivery: ProductDeliveryData,
    val advantages: ProductAdvantagesData,
    val hasMultipleProducts: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(brandId)
        dest.writeString(imgFilename)
        dest.writeString(name)
        dest.writeInt(quantity)
        dest.writeInt(stock)
        dest.writeInt(qtyMin)
        dest.writeInt(qtyMax)
        dest.writeString(description)
        // The reader takes the flags back by index in this order, so hasColor is flags[0] and
        // isTimerStopped is flags[5].
        dest.writeBooleanArray(
            booleanArrayOf(hasColor, hasSize, instantResponseFlag, isJustForYou, hasQuantity, isTimerStopped)
        )
        dest.writeString(subtitle)
        dest.writeParcelable(productDelivery, flags)
        dest.writeParcelable(advantages, flags)
        // Written last as 1 or 0; the reader compares with 1, so any other value would read as
        // false.
        dest.writeInt(if (hasMultipleProducts) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProductDetailData> {
        override fun createFromParcel(parcel: Parcel): ProductDetailData {
            val id = parcel.readInt()
            val brandId = parcel.readInt()
            // A null string in the parcel becomes an empty one, because every string field is
            // non-null.
            val imgFilename = parcel.readString().orEmpty()
            val name = parcel.readString().orEmpty()
            val quantity = parcel.readInt()
            val stock = parcel.readInt()
            val qtyMin = parcel.readInt()
            val qtyMax = parcel.readInt()
            val description = parcel.readString().orEmpty()
            // Sized 6 to match the written array; readBooleanArray fills it in place and throws if
            // the written length differs.
            val flags = BooleanArray(6).also { parcel.readBooleanArray(it) }
            val subtitle = parcel.readString().orEmpty()
            // This class's loader is passed so that the nested delivery and advantages classes can
            // be found while reading.
            val classLoader = ProductDetailData::class.java.classLoader
            @Suppress("DEPRECATION")
            val productDelivery = parcel.readParcelable<ProductDeliveryData>(classLoader)!!
            @Suppress("DEPRECATION")
            val advantages = parcel.readParcelable<ProductAdvantagesData>(classLoader)!!
            // The last readInt sits inside the argument list, so it runs after advantages is read,
            // just as hasMultipleProducts is the last value written.
            return ProductDetailData(
                id, brandId, imgFilename, name, quantity, stock, qtyMin, qtyMax, description,
                flags[0], flags[1], flags[2], flags[3], flags[4], flags[5],
                subtitle, productDelivery, advantages, parcel.readInt() == 1
            )
        }

        override fun newArray(size: Int): Array<ProductDetailData?> = arrayOfNulls(size)
    }
}
