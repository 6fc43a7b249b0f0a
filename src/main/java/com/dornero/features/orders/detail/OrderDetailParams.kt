/*
 * Carries the arguments of the order detail screen and its web view as a hand-written Parcelable.
 * The defaults NO_ORDER_ID and -1 mark an unset order or operation, and the fragment refuses to
 * load with them.
 */
package com.dornero.features.orders.detail

import android.os.Parcel
import android.os.Parcelable
import com.garrinia.app.Constants

data class OrderDetailParams(
    val orderUrl: String = "",
    val orderId: Long = Constants.NO_ORDER_ID,
    val canBeReturned: Boolean = false,
    val eligibleToRegain: Boolean = false,
    val operationName: String = "",
    val operationCode: String = "",
    val operationId: Int = -1,
    val orderStatus: Int = -1,
    val orderDate: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel exactly, or the fields shift.
     * Booleans are written as 1 or 0 and read back with != 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orderUrl)
        writeLong(orderId)
        writeInt(if (canBeReturned) 1 else 0)
        writeInt(if (eligibleToRegain) 1 else 0)
        writeString(operationName)
        writeString(operationCode)
        writeInt(operationId)
        writeInt(orderStatus)
        writeString(orderDate)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderDetailParams> {
            // The non-null assertions hold because every String property is non-nullable and was
            // written as such. A parcel from elsewhere carrying a null string would throw here.
            override fun createFromParcel(parcel: Parcel): OrderDetailParams {
                return OrderDetailParams(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<OrderDetailParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
