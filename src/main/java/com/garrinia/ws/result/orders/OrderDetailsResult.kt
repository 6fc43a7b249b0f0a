/*
 * Writes an order record into an Android Parcel and rebuilds it through CREATOR. Strings go in
 * directly, while each nullable Float, the Currency, the product list and the Address are preceded
 * by an int flag, 0 for absent and 1 for present. Nested objects are written by their own
 * writeToParcel and read by their own CREATOR, so the stream is one flat sequence of values. The
 * stream carries no field names, so writeToParcel and createFromParcel must keep the same field
 * order and flag layout.
 */
package com.garrinia.ws.result.orders

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.garrinia.ws.result.WsMsgResult

/**
 * All fifteen fields are nullable, so each one survives the round trip as null.
 */
@Keep
data class OrderDetailsResult(
    @JvmField val orderId: String?,
    @JvmField val orderNumber: String?,
    @JvmField val merchantName: String?,
    @JvmField val coverImage: String?,
    @JvmField val creationDate: String?,
    @JvmField val status: String?,
    @JvmField val orderAmount: Float?,
    @JvmField val estimatedShippingCost: Float?,
    @JvmField val amountRepayment: Float?,
    @JvmField val amountCancellation: Float?,
    @JvmField val amountPaid: Float?,
    @JvmField val validationDate: String?,
    @JvmField val currency: Currency?,
    @JvmField val productList: List<OrderProduct>?,
    @JvmField val billingAddress: Address?
) : WsMsgResult(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
        out.writeString(orderNumber)
        out.writeString(merchantName)
        out.writeString(coverImage)
        out.writeString(creationDate)
        out.writeString(status)
        // Parcel has no slot for a nullable float, so a flag comes first: orderAmount 12.5 writes
        // 1 then 12.5, while null writes only 0.
        if (orderAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(orderAmount)
        }
        if (estimatedShippingCost == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(estimatedShippingCost)
        }
        if (amountRepayment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(amountRepayment)
        }
        if (amountCancellation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(amountCancellation)
        }
        if (amountPaid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(amountPaid)
        }
        // validationDate sits between the amounts and the currency flag; moving this write without
        // moving its read shifts every later field.
        out.writeString(validationDate)
        if (currency == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The currency's strings are written inline with no type marker, so the reader must
            // call Currency.CREATOR at this exact point.
            currency.writeToParcel(out, flags)
        }
        // Lists use flag, count, then records: two products write 1, 2 and both product records,
        // an empty list writes 1 then 0, and null writes only 0, so empty and null stay distinct.
        if (productList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(productList.size)
            for (product in productList) {
                product.writeToParcel(out, flags)
            }
        }
        if (billingAddress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            billingAddress.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetailsResult> =
            object : Parcelable.Creator<OrderDetailsResult> {
                // Reads back in write order; readString returns null wherever null was written.
                override fun createFromParcel(parcel: Parcel): OrderDetailsResult {
                    val orderId: String? = parcel.readString()
                    val orderNumber: String? = parcel.readString()
                    val merchantName: String? = parcel.readString()
                    val coverImage: String? = parcel.readString()
                    val creationDate: String? = parcel.readString()
                    val status: String? = parcel.readString()
                    var orderAmount: Float? = null
                    // A nonzero flag means a float follows; on 0 nothing more is read and the
                    // field stays null.
                    if (parcel.readInt() != 0) {
                        orderAmount = parcel.readFloat()
                    }
                    var estimatedShippingCost: Float? = null
                    if (parcel.readInt() != 0) {
                        estimatedShippingCost = parcel.readFloat()
                    }
                    var amountRepayment: Float? = null
                    if (parcel.readInt() != 0) {
                        amountRepayment = parcel.readFloat()
                    }
                    var amountCancellation: Float? = null
                    if (parcel.readInt() != 0) {
                        amountCancellation = parcel.readFloat()
                    }
                    var amountPaid: Float? = null
                    if (parcel.readInt() != 0) {
                        amountPaid = parcel.readFloat()
                    }
                    val validationDate: String? = parcel.readString()
                    var currency: Currency? = null
                    if (parcel.readInt() != 0) {
                        currency = Currency.CREATOR.createFromParcel(parcel)
                    }
                    var productList: ArrayList<OrderProduct>? = null
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        // The count sets the list's initial capacity, and the loop reads exactly
                        // that many products, each consuming its whole record including its
                        // trailing Address.
                        productList = ArrayList(size)
                        for (i in 0 until size) {
                            val product: OrderProduct = OrderProduct.CREATOR.createFromParcel(parcel)
                            productList.add(product)
                        }
                    }
                    var billingAddress: Address? = null
                    if (parcel.readInt() != 0) {
                        billingAddress = Address.CREATOR.createFromParcel(parcel)
                    }
                    return OrderDetailsResult(
                        orderId,
                        orderNumber,
                        merchantName,
                        coverImage,
                        creationDate,
                        status,
                        orderAmount,
                        estimatedShippingCost,
                        amountRepayment,
                        amountCancellation,
                        amountPaid,
                        validationDate,
                        currency,
                        productList,
                        billingAddress
                    )
                }

                // Supplies the typed array of nulls that Parcelable.Creator requires for arrays of
                // this type.
                override fun newArray(size: Int): Array<OrderDetailsResult?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
