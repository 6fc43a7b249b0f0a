/*
 * Wraps a list of Icon objects and parcels it as a count followed by each icon's fields, written
 * inline by Icon's own writeToParcel. createFromParcel reads the count and rebuilds that many
 * icons through Icon.CREATOR.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable

data class MediaTemplates(@JvmField val icons: List<Icon>)
    : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val images = icons
        // The count prefix tells the reader how many icons to decode. An empty list writes only 0.
        dest.writeInt(images.size)
        images.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<MediaTemplates> {
            override fun createFromParcel(source: Parcel): MediaTemplates {
                val size = source.readInt()
                // The list is presized to the count and filled in the written order.
                val images = ArrayList<Icon>(size).apply {
                    (0 until size).forEach {
                        add(Icon.CREATOR.createFromParcel(source))
                    }
                }
                return MediaTemplates(images)
            }

            override fun newArray(size: Int) = arrayOfNulls<MediaTemplates>(size)
        }
    }
}
