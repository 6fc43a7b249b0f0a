/*
 * Carries the x3 and x4 payment amounts and costs, the cart amount limits and four flags, and
 * makes them Parcelable. writeToParcel and the private Parcel constructor mirror each other field
 * by field, and CREATOR is the framework's entry point to that constructor.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PaymentProductInfo(
    val x3MonthlyPayment: Float = 0f,
    val x3FirstPayment: Float = 0f,
    val x4MonthlyPayment: Float = 0f,
    val x4FirstPayment: Float = 0f,
    val x3Cost: Float = 0f,
    val x4Cost: Float = 0f,
    val isActive3xPayment: Boolean = false,
    val isActive4xPayment: Boolean = false,
    val showInactive3x4x: Boolean = false,
    val isApplicableFreeOfCharge:Boolean = false,
    val cBx3CartAmountMin: Float = 0f,
    val cBx4CartAmountMin: Float = 0f,
    val cBx3CartAmountMax: Float = 0f,
    val cBx4CartAmountMax: Float = 0f,
    val x3TotalAmount: Float = 0f,
    val x4TotalAmount: Float = 0f
) : Parcelable {
    /**
     * Reads follow writeToParcel's order exactly. Each flag comes back as an int, and any nonzero
     * value means true.
     */
    private constructor(inParcel: Parcel) : this(
        x3MonthlyPayment = inParcel.readFloat(),
        x3FirstPayment = inParcel.readFloat(),
        x4MonthlyPayment = inParcel.readFloat(),
        x4FirstPayment = inParcel.readFloat(),
        x3Cost = inParcel.readFloat(),
        x4Cost = inParcel.readFloat(),
        isActive3xPayment = inParcel.readInt() != 0,
        isActive4xPayment = inParcel.readInt() != 0,
        showInactive3x4x = inParcel.readInt() != 0,
        isApplicableFreeOfCharge = inParcel.readInt() != 0,
        cBx3CartAmountMin = inParcel.readFloat(),
        cBx4CartAmountMin = inParcel.readFloat(),
        cBx3CartAmountMax = inParcel.readFloat(),
        cBx4CartAmountMax = inParcel.readFloat(),
        x3TotalAmount = inParcel.readFloat(),
        x4TotalAmount = inParcel.readFloat()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(x3MonthlyPayment)
        out.writeFloat(x3FirstPayment)
        out.writeFloat(x4MonthlyPayment)
        out.writeFloat(x4FirstPayment)
        out.writeFloat(x3Cost)
        out.writeFloat(x4Cost)
        // Booleans are written as 1 or 0. For example, isActive3xPayment = true writes 1, which
        // the constructor turns back into true through != 0.
        out.writeInt(if (isActive3xPayment) 1 else 0)
        out.writeInt(if (isActive4xPayment) 1 else 0)
        out.writeInt(if (showInactive3x4x) 1 else 0)
        out.writeInt(if (isApplicableFreeOfCharge) 1 else 0)
        // Adding or moving a field means changing both this method and the constructor, or every
        // later value lands in the wrong property.
        out.writeFloat(cBx3CartAmountMin)
        out.writeFloat(cBx4CartAmountMin)
        out.writeFloat(cBx3CartAmountMax)
        out.writeFloat(cBx4CartAmountMax)
        out.writeFloat(x3TotalAmount)
        out.writeFloat(x4TotalAmount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentProductInfo> {
            override fun createFromParcel(parcel: Parcel): PaymentProductInfo {
                return PaymentProductInfo(parcel)
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<PaymentProductInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
