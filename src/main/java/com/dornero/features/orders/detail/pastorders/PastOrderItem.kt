/*
 * Holds one line of a past order, with Gson filling the fields from the JSON keys named in
 * @SerializedName, and implements Parcelable by hand. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order and with the same null encoding. Adding or reordering a
 * field therefore means changing both, or every later read will be misaligned.
 */
package com.dornero.features.orders.detail.pastorders

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Representation of an Item inside a past order.
 */
@Keep
internal data class PastOrderItem(
    @SerializedName("ProductId") val productId: Int?,
    @SerializedName("ProductName") val productName: String?,
    @SerializedName("ProductSize") val productSize: String?,
    @SerializedName("Quantity") val quantity: Int?,
    @SerializedName("UnitPrice") val unitPrice: Double?,
    @SerializedName("OrderLineAmount") val orderLineAmount: Double?,
    @SerializedName("ImageUrl") val imageUrl: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings go through writeString, which can store null by itself, so only the Int and Double
     * fields get a flag. For example, a quantity of 3 is written as 1 then 3, and a null quantity
     * is written as just 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are prefixed with a presence flag (0 = null, 1 = value follows)
        if (productId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(productId)
        }
        out.writeString(productName)
        out.writeString(productSize)
        if (quantity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(quantity)
        }
        if (unitPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(unitPrice)
        }
        if (orderLineAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(orderLineAmount)
        }
        out.writeString(imageUrl)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<PastOrderItem> =
            object : Parcelable.Creator<PastOrderItem> {
                override fun createFromParcel(parcel: Parcel): PastOrderItem {
                    // Arguments are read in the same order they were written. For each nullable
                    // number, the flag is read first. takeIf keeps a non-zero flag and run then
                    // reads the value, while a 0 flag skips that read, so the next field starts at
                    // the right position.
                    return PastOrderItem(
                        parcel.readInt().takeIf { it != 0}?.run { parcel.readInt() },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt().takeIf { it != 0}?.run { parcel.readInt() },
                        parcel.readInt().takeIf { it != 0}?.run { parcel.readDouble() },
                        parcel.readInt().takeIf { it != 0}?.run { parcel.readDouble() },
                        parcel.readString()
                    )
                }

                // Returns an array of nulls of the requested size, as the Creator contract
                // expects.
                override fun newArray(size: Int): Array<PastOrderItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
