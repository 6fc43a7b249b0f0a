/*
 * Describes a refund or voucher credit with an amount, reason, expiry and cart-related flags, and
 * serializes it to a Parcel. Writing and reading must stay aligned: id, amount, reason, expiry
 * date, three flags as Ints, then the type id.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Refund(@JvmField val id: Int = 0,
             @JvmField val amount: Float = 0f,
             @JvmField val reason: String,
             @JvmField val expirationDate: String,
             @JvmField val isActive: Boolean = false,
             @JvmField val isSetInCart: Boolean = false,
             @JvmField val canCombine: Boolean = false,
             @JvmField val typeId: Int = 0) : Parcelable {

    /**
     * Only a typeId of 8 counts as a voucher; any other value, including the default 0, gives
     * false.
     */
    val isVoucher: Boolean
        get() = typeId == VOUCHER_TYPE_ID

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeFloat(amount)
        dest.writeString(reason)
        dest.writeString(expirationDate)
        // Each Boolean is written as 1 or 0; createFromParcel maps any nonzero Int back to true.
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeInt(if (isSetInCart) 1 else 0)
        dest.writeInt(if (canCombine) 1 else 0)
        dest.writeInt(typeId)
    }

    companion object {

        private const val VOUCHER_TYPE_ID = 8

        @JvmField
        val CREATOR: Parcelable.Creator<Refund> = object : Parcelable.Creator<Refund> {

            // reason and expirationDate are non-null, so a parcel holding null for either makes
            // the !! assertions throw.
            override fun createFromParcel(p: Parcel) = Refund(
                    p.readInt(), p.readFloat(), p.readString()!!,
                    p.readString()!!, p.readInt() != 0,
                    p.readInt() != 0, p.readInt() != 0,
                    p.readInt())

            override fun newArray(size: Int) = arrayOfNulls<Refund>(size)
        }
    }
}
