/*
 * Holds one pickup point's identity, coordinates, contact and address data, plus an optional array
 * of PickupPointSchedule entries, and lets it travel through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order, with the schedules in
 * the same place in both. Each schedule is written by its own writeToParcel and read back through
 * PickupPointSchedule.CREATOR, so the two classes' parcel layouts depend on each other. Equality
 * and hashing use only id.
 */
package com.garrinia.ws.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep

/**
 * Relay-point model.
 */
@Keep
data class PickupPoint(
    @JvmField val id: String,
    @JvmField val pointOfInterest: String,
    @JvmField val distance: Float,
    @JvmField val inseeCode: String,
    @JvmField val longitude: Float,
    @JvmField val latitude: Float,
    @JvmField val type: Int = 1,
    @JvmField val schedules: Array<PickupPointSchedule>?,
    @JvmField val lastName: String,
    @JvmField val firstName: String,
    @JvmField val address1: String,
    @JvmField val address2: String,
    @JvmField val address3: String,
    @JvmField val zipCode: String,
    @JvmField val city: String,
    @JvmField val countryId: Int,
    @JvmField val countryName: String,
    @JvmField val companyName: String?,
    @JvmField var telephone: String
) : Parcelable {

    /**
     * Divides the raw distance by 1000, so a distance of 2500 gives 2.5.
     */
    val distanceInKm: Float
        get() = distance / 1000f

    /**
     * Joins the non-empty address lines with single spaces, so "12 Main St", "" and "Bldg B" give
     * "12 Main St Bldg B". TextUtils.isEmpty skips only empty strings, so a line of blanks is
     * still appended.
     */
    val address: String
        get() {
            val builder = StringBuilder()
            builder.append(address1)
            if (!TextUtils.isEmpty(address2)) {
                builder.append(" ").append(address2)
            }
            if (!TextUtils.isEmpty(address3)) {
                builder.append(" ").append(address3)
            }
            return builder.toString()
        }

    /**
     * True only for the five type codes listed here and false for every other value, including the
     * default type of 1.
     */
    val isOnlyMobilePhoneRequired: Boolean
        get() = type == 4 ||
            type == 16 ||
            type == 32 ||
            type == 64 ||
            type == 128

    /**
     * Two points with the same id are equal even when their distance, schedules or other fields
     * differ; hashCode below also uses only id so the two stay consistent in hash-based
     * collections.
     */
    override fun equals(other: Any?): Boolean = other is PickupPoint && id == other.id

    override fun hashCode(): Int = id.hashCode()

    override fun describeContents(): Int = 0

    /**
     * The sequence of writes here is the wire format, and createFromParcel reads it back
     * positionally, so adding, removing or reordering a field must be done identically in both
     * places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(pointOfInterest)
        dest.writeFloat(distance)
        dest.writeString(inseeCode)
        dest.writeFloat(longitude)
        dest.writeFloat(latitude)
        dest.writeInt(type)
        // A 0/1 marker tells the reader whether a count and schedule entries follow; null is
        // written as 0 with nothing after it, and an empty array is written as 1 followed by a
        // count of 0.
        if (schedules == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(schedules.size)
            for (schedule in schedules) {
                schedule.writeToParcel(dest, flags)
            }
        }
        dest.writeString(lastName)
        dest.writeString(firstName)
        dest.writeString(address1)
        dest.writeString(address2)
        dest.writeString(address3)
        dest.writeString(zipCode)
        dest.writeString(city)
        dest.writeInt(countryId)
        dest.writeString(countryName)
        dest.writeString(companyName)
        dest.writeString(telephone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickupPoint> = object : Parcelable.Creator<PickupPoint> {
            override fun createFromParcel(source: Parcel): PickupPoint {
                // Every string field except companyName is non-null, so a null read here throws
                // instead of building an invalid object.
                val id = source.readString()!!
                val pointOfInterest = source.readString()!!
                val distance = source.readFloat()
                val inseeCode = source.readString()!!
                val longitude = source.readFloat()
                val latitude = source.readFloat()
                val type = source.readInt()
                // Mirrors the marker written by writeToParcel: 0 yields null, otherwise the next
                // int is the count and that many schedules are read in sequence from the same
                // parcel.
                val schedules = if (source.readInt() == 0) {
                    null
                } else {
                    Array(source.readInt()) { PickupPointSchedule.CREATOR.createFromParcel(source) }
                }
                val lastName = source.readString()!!
                val firstName = source.readString()!!
                val address1 = source.readString()!!
                val address2 = source.readString()!!
                val address3 = source.readString()!!
                val zipCode = source.readString()!!
                val city = source.readString()!!
                val countryId = source.readInt()
                val countryName = source.readString()!!
                // companyName is the only nullable string, so it is passed on without a null
                // check.
                val companyName = source.readString()
                val telephone = source.readString()!!
                return PickupPoint(
                    id, pointOfInterest, distance, inseeCode, longitude, latitude,
                    type, schedules, lastName, firstName, address1, address2,
                    address3, zipCode, city, countryId, countryName, companyName, telephone
                )
            }

            override fun newArray(size: Int): Array<PickupPoint?> = arrayOfNulls(size)
        }
    }
}
