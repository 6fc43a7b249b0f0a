/*
 * Holds the delivery price texts shown for a product and lets them cross Android Parcels. The
 * secondary constructor reads the fields in exactly the order writeToParcel writes them. CREATOR
 * rebuilds instances through that constructor.
 */
package com.garrinia.marketplace.productsheet.model

import android.os.Parcel
import android.os.Parcelable

data class DeliveryTextDetails(
        val priceStr: String,
        val priceCondition: String,
        val priceComplementaryInfo: String,
        val isDeliveryFreeAboveAmountWithVat: Boolean,
        val deliveryFreeAboveAmountWithVatStr: String): Parcelable {

    /**
     * This is true only when all three price strings are empty. The free-delivery flag and its
     * amount text are not checked.
     */
    val isPriceInfoEmpty : Boolean
        get() = priceStr.isEmpty() && priceCondition.isEmpty() && priceComplementaryInfo.isEmpty()

    /**
     * Each readString is forced non-null with !!, so any change to the field order in
     * writeToParcel must be mirrored here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(priceStr)
        parcel.writeString(priceCondition)
        parcel.writeString(priceComplementaryInfo)
        // The Boolean is stored as an int, 1 or 0. The constructor maps any non-zero value back to
        // true.
        parcel.writeInt(if (isDeliveryFreeAboveAmountWithVat) 1 else 0)
        parcel.writeString(deliveryFreeAboveAmountWithVatStr)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryTextDetails> {
        override fun createFromParcel(parcel: Parcel): DeliveryTextDetails {
            return DeliveryTextDetails(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryTextDetails?> {
            return arrayOfNulls(size)
        }
    }
}
