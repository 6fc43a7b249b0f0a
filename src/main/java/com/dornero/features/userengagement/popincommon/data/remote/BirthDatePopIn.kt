/*
 * Pop-in whose data is two flags, read from the JSON object under birthdateData.
 */
package com.dornero.features.userengagement.popincommon.data.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BirthDatePopIn(
    @SerializedName("birthdateData") val data: Data
) : PopIn {

    /**
     * The partner flag is mapped from the JSON key adotValue.
     */
    @Keep
    data class Data(
        val crmValue: Boolean,
        @SerializedName("adotValue") val partnerValue: Boolean
    )
}
