/*
 * Holds a Facebook profile as Gson reads it through the SerializedName keys, and passes it between
 * Android components as a Parcelable. Fields stay private and are exposed through getters and
 * derived flags. The birthday is kept as the raw string and is turned into a Date only on request.
 */
package com.garrinia.features.userengagement.facebook

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class FacebookUserData(
        @SerializedName("id")
        private val id: String? = null,
        @SerializedName("first_name")
        private val firstName: String? = null,
        @SerializedName("last_name")
        private val lastName: String? = null,
        @SerializedName("gender")
        private val gender: String? = null,
        @SerializedName("birthday")
        private val birthDay: String? = null,
        @SerializedName("email")
        private val email: String? = null) : Parcelable {
    /**
     * Parses with the full MM/dd/yyyy pattern, so a birthday without a year makes
     * SimpleDateFormat.parse throw ParseException; check hasFullBirthday first. Returns null only
     * when no birthday was sent.
     */
    fun getBirthDate(): Date? = birthDay?.let {
        SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).parse(it)
    }

    /** Facebook sends a full birthday as MM/dd/yyyy and one without its year as MM/dd. */
    val hasFullBirthday: Boolean
        get() = birthDay?.length == 10

    /**
     * For example, "03/15" has length 5 and sets this flag, while "03/15/1990" has length 10 and
     * sets hasFullBirthday instead.
     */
    val hasBirthdayWithoutYear: Boolean
        get() = birthDay?.length == 5

    fun getEmail() = email

    fun getFirstName() = firstName

    fun getLastName() = lastName

    fun isFemale() = "female" == gender

    // Accepts the English and the French value
    fun isMale() = gender in listOf("male", "homme")

    fun getId() = id

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "FbUserData(id=$id, firstName=$firstName, lastName=$lastName, gender=$gender, birthDay=$birthDay, email=$email)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(gender)
        out.writeString(birthDay)
        out.writeString(email)
    }

    /**
     * createFromParcel reads the six strings in the order writeToParcel writes them, which is also
     * the constructor's parameter order; changing one of the three breaks restored objects.
     */
    companion object CREATOR : Parcelable.Creator<FacebookUserData> {
        override fun createFromParcel(source: Parcel): FacebookUserData {
            return FacebookUserData(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString())
        }

        override fun newArray(size: Int): Array<FacebookUserData?> {
            return arrayOfNulls(size)
        }
    }
}
