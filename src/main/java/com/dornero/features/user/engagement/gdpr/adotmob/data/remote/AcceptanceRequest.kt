/*
 * Request body whose one flag Gson serializes under the annotated JSON key, not under the property
 * name.
 */
package com.dornero.features.user.engagement.gdpr.adotmob.data.remote

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AcceptanceRequest(
    @SerializedName("isGeoBlockageAcceptedGDPR")
    val accepted: Boolean
)
