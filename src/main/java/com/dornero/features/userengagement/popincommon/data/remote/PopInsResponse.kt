/*
 * Top-level body of the pop-ins call. The list is nullable, so a missing popins key gives null.
 */
package com.dornero.features.userengagement.popincommon.data.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PopInsResponse(
    @SerializedName("popins")
    val popIns: List<PopIn>?
)
