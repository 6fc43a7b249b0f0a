/*
 * Describes a media item by type, templateKey and an optional map of template arguments, and
 * serializes it to a Parcel. The two strings are written directly. The map is encoded as a
 * presence flag, a count, then alternating key and value strings, and createFromParcel reverses
 * that sequence.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MediaObject(
        @JvmField val type: String? = null,
        @JvmField val templateKey: String? = null,
        @JvmField val templateArgs: MutableMap<String, String>? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(templateKey)
        // A 0 means no map. A 1 means a size follows, so an empty map, written as 1 then 0, stays
        // distinct from null.
        if (templateArgs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(templateArgs.size)
            // Entries are written in the map's iteration order; for example, {a=1, b=2} becomes 1,
            // 2, a, 1, b, 2.
            templateArgs.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<MediaObject> {
            override fun createFromParcel(source: Parcel): MediaObject {
                val type = source.readString()
                val templateKey = source.readString()

                var templateArgs : MutableMap<String, String>? = null
                if (source.readInt() != 0){
                    val size = source.readInt()
                    // A LinkedHashMap keeps entries in the order they were written, and the size
                    // hint lets it fill without rehashing.
                    templateArgs = LinkedHashMap<String, String>(size).apply {
                        (0 until size).forEach {
                            // Within put, the key argument is read before the value, matching the
                            // key-then-value write order.
                            put(source.readString()!!, source.readString()!!)
                        }

                    }
                }

                return MediaObject(type, templateKey, templateArgs)
            }

            override fun newArray(size: Int) = arrayOfNulls<MediaObject>(size)
        }
    }
}
