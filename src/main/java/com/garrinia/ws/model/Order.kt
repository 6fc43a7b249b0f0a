/*
 * Holds one order's summary and makes it Parcelable, so it can be passed between Android
 * components. writeToParcel writes the seven fields in a fixed order, and the private Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable

data class Order(
    val operationId: Int = 0,
    val fullName: String,
    val commandeState: Int = 0,
    val itemsCount: Int = 0,
    val totalAmount: Float = 0f,
    val creationDate: String,
    val operationCode: String
) : Parcelable {

    /**
     * Each read must match the order in writeToParcel. The !! makes a null string in the parcel
     * throw NullPointerException.
     */
    private constructor(inParcel: Parcel) : this(
        operationId = inParcel.readInt(),
        fullName = inParcel.readString()!!,
        commandeState = inParcel.readInt(),
        itemsCount = inParcel.readInt(),
        totalAmount = inParcel.readFloat(),
        creationDate = inParcel.readString()!!,
        operationCode = inParcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(operationId)
        out.writeString(fullName)
        out.writeInt(commandeState)
        out.writeInt(itemsCount)
        out.writeFloat(totalAmount)
        out.writeString(creationDate)
        out.writeString(operationCode)
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            override fun createFromParcel(parcel: Parcel): Order {
                return Order(parcel)
            }

            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }
    }
}
