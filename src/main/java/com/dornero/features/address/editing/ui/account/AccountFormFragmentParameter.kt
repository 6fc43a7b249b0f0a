/*
 * Parcelable argument for AccountFormFragment that carries an optional FormAddress. writeToParcel
 * puts a presence flag before the address so that null survives a round trip, and CREATOR reads
 * the same layout back.
 */
package com.dornero.features.address.editing.ui.account

import android.os.Parcel
import android.os.Parcelable
import com.dornero.features.address.editing.ui.common.AddressFormFragmentParameter
import com.dornero.features.address.editing.ui.common.FormAddress

data class AccountFormFragmentParameter(
    override val address: FormAddress?
) : AddressFormFragmentParameter {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy. It is also
     * not written to the parcel, which means it comes back false after a round trip.
     */
    var favourite: Boolean = false

    override fun isFavourite(): Boolean {
        return favourite
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val formAddress = address
        // Writes 0 for no address, or 1 followed by the address fields, so the reader knows
        // whether an address follows.
        if (formAddress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            formAddress.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountFormFragmentParameter> {
            override fun createFromParcel(parcel: Parcel): AccountFormFragmentParameter {
                return AccountFormFragmentParameter(
                    address = when (parcel.readInt()) {
                        // Any non-zero flag is taken to mean that address fields follow.
                        0 -> null
                        else -> FormAddress.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<AccountFormFragmentParameter?> {
                return kotlin.arrayOfNulls(size)
            }
        }
    }
}
