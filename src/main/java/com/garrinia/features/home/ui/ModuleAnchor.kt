/*
 * Carries one module anchor (id, display name, enabled flag) through a Parcel, and
 * ModuleAnchorsParcelable writes and reads it item by item. writeToParcel and createFromParcel
 * must keep the same order: long, string, int.
 */
package com.garrinia.features.home.ui

import android.os.Parcel
import android.os.Parcelable

class ModuleAnchor(
    val id: Long,
    val displayName: String,
    val isEnabled: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(id)
            writeString(displayName)
            // The flag is written as 1 or 0, and any nonzero int reads back as true.
            writeInt(if (isEnabled) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModuleAnchor> =
            object : Parcelable.Creator<ModuleAnchor> {
                override fun createFromParcel(parcel: Parcel): ModuleAnchor =
                    parcel.run {
                        ModuleAnchor(
                            id = readLong(),
                            displayName = readString()!!,
                            isEnabled = readInt() != 0
                        )
                    }

                override fun newArray(size: Int) = arrayOfNulls<ModuleAnchor>(size)
            }
    }
}
