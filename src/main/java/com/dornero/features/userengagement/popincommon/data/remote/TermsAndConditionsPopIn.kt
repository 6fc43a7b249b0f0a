/*
 * Pop-in holding a terms document URL, read from the tcData object.
 */
package com.dornero.features.userengagement.popincommon.data.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TermsAndConditionsPopIn(
    @SerializedName("tcData") val data: Data
) : PopIn {
    @Keep
    data class Data(
        val documentUrl: String
    )
}
