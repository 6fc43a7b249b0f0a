/*
 * Copies one product line of an order through an Android Parcel and rebuilds it through CREATOR.
 * Strings are written directly, the two Floats and the Int as raw values, the three Booleans as 0
 * or 1 ints, and the shipping Address last through its own writeToParcel. No presence flags are
 * used, since those numeric, Boolean and Address fields are non-null. createFromParcel must read
 * in exactly the order writeToParcel writes.
 */
package com.garrinia.ws.result.orders

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * A plain class rather than a data class, so equals and hashCode compare identity, not field
 * values.
 */
@Keep
class OrderProduct(
    @JvmField val name: String?,
    @JvmField val subName: String?,
    @JvmField val modelName: String?,
    @JvmField val unitPrice: Float,
    @JvmField val status: String?,
    @JvmField val returnStatus: String?,
    @JvmField val quantity: Int,
    @JvmField val imageUrl: String?,
    @JvmField val validationDate: String?,
    @JvmField val deliveryDate: String?,
    @JvmField val annulationDate: String?,
    @JvmField val shippingDate: String?,
    @JvmField val isShipped: Boolean,
    @JvmField val isTracked: Boolean,
    @JvmField val merchantName: String?,
    @JvmField val shippingAddressType: String?,
    @JvmField val estimatedDeliveryDateMin: String?,
    @JvmField val estimatedDeliveryDateMax: String?,
    @JvmField val shippingDelayed: Boolean,
    @JvmField val trackingNumber: String?,
    @JvmField val trackingUrl: String?,
    @JvmField val carrierType: String?,
    @JvmField val returnRequestDate: String?,
    @JvmField val returnRefusedDate: String?,
    @JvmField val returnValidatedDate: String?,
    @JvmField val returnReceivedPackagedDate: String?,
    @JvmField val repaymentAmount: Float,
    @JvmField val repaymentStatus: String?,
    @JvmField val repaymentCompletedDate: String?,
    @JvmField val shippingAddress: Address

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(subName)
        out.writeString(modelName)
        // Written without a flag, so the reader takes a float directly as the fourth value.
        out.writeFloat(unitPrice)
        out.writeString(status)
        out.writeString(returnStatus)
        out.writeInt(quantity)
        out.writeString(imageUrl)
        out.writeString(validationDate)
        out.writeString(deliveryDate)
        out.writeString(annulationDate)
        out.writeString(shippingDate)
        // Booleans travel as ints; the reader treats any nonzero value as true.
        out.writeInt(if (isShipped) 1 else 0)
        out.writeInt(if (isTracked) 1 else 0)
        out.writeString(merchantName)
        out.writeString(shippingAddressType)
        out.writeString(estimatedDeliveryDateMin)
        out.writeString(estimatedDeliveryDateMax)
        out.writeInt(if (shippingDelayed) 1 else 0)
        out.writeString(trackingNumber)
        out.writeString(trackingUrl)
        out.writeString(carrierType)
        out.writeString(returnRequestDate)
        out.writeString(returnRefusedDate)
        out.writeString(returnValidatedDate)
        out.writeString(returnReceivedPackagedDate)
        // repaymentAmount, like unitPrice, has no flag since it cannot be null.
        out.writeFloat(repaymentAmount)
        out.writeString(repaymentStatus)
        out.writeString(repaymentCompletedDate)
        // The Address is non-null, so it is written with no flag and, being last, must be the last
        // read in createFromParcel.
        shippingAddress.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderProduct> = object : Parcelable.Creator<OrderProduct> {
            override fun createFromParcel(parcel: Parcel): OrderProduct {
                // Kotlin evaluates arguments left to right, so the reads happen in parameter
                // order, which must match the write order; for example the 13th, 14th and 19th
                // arguments read the isShipped, isTracked and shippingDelayed ints.
                return OrderProduct(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readFloat(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readFloat(),
                    parcel.readString(),
                    parcel.readString(),
                    Address.CREATOR.createFromParcel(parcel)
                )
            }

            // Returns a typed array of nulls of the requested size, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<OrderProduct?> {
                return arrayOfNulls(size)
            }
        }
    }
}
