/*
 * Holds one product's prices, names, cart limit, family id, optional payment info and stock counts
 * as a value Android can pass through a Parcel. writeToParcel writes every field in constructor
 * order, and CREATOR rebuilds the object by reading them back in that same order, so both sides
 * must change together. The nullable payment info is preceded by a 0/1 presence flag. Only stock
 * and stockInCart are mutable, and stockStatus is derived from them on each read.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Product(
    @JvmField val id: Int = 0,
    @JvmField val retailPrice: Float = 0f,
    @JvmField val price: Float = 0f,
    @JvmField val name: String? = null,
    @JvmField val designation: String? = null,
    @JvmField val maxInCart: Int = 0,
    @JvmField val productFamilyId: Int = 0,
    @JvmField val qtPrice: Float = 0f,
    @JvmField val qtRetailPrice: Float = 0f,
    @JvmField val qtPriceType: Int = 0,
    @JvmField val ecoContributionAmount: Float = 0f,
    @JvmField val externalDestinationURL: String? = null,
    @JvmField val isPercentSaving: Boolean = false,
    @JvmField val privateCopyAmount: Float = 0f,
    @JvmField val paymentProductInfo: PaymentProductInfo? = null,
    @JvmField var stock: Int = 0,
    @JvmField var stockInCart: Int = 0,
) : Parcelable {

    // 1 when in stock, 2 when only stock held in carts remains, 0 otherwise
    @StockStatus
    val stockStatus: Int
        get() = if (stock > 0) {
            // Stock is checked first, so stock 5 with stockInCart 3 still gives 1, and only stock
            // 0 with stockInCart 3 reaches the 2 branch.
            1
        } else if (stockInCart > 0) {
            2
        } else {
            0
        }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeFloat(retailPrice)
        out.writeFloat(price)
        out.writeString(name)
        out.writeString(designation)
        out.writeInt(maxInCart)
        out.writeInt(productFamilyId)
        out.writeFloat(qtPrice)
        out.writeFloat(qtRetailPrice)
        out.writeInt(qtPriceType)
        out.writeFloat(ecoContributionAmount)
        out.writeString(externalDestinationURL)
        // The Boolean is stored as an int, and the reader treats any non-zero value as true.
        out.writeInt(if (isPercentSaving) 1 else 0)
        out.writeFloat(privateCopyAmount)
        // The presence flag lets createFromParcel decide whether to read a PaymentProductInfo or
        // pass null.
        if (paymentProductInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested object writes its fields inline without a class name, so the reader must
            // call PaymentProductInfo.CREATOR directly rather than readParcelable.
            paymentProductInfo.writeToParcel(out, flags)
        }

        // The stock values are written last, and they reflect whatever the mutable fields hold at
        // the moment of writing.
        out.writeInt(stock)
        out.writeInt(stockInCart)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel): Product {
                // Arguments are read in positions that match the write order, so adding or
                // reordering one field on either side shifts every later value.
                return Product(
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readFloat(),
                    if (parcel.readInt() == 0) null else PaymentProductInfo.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<Product?>(size)
        }
    }
}
