/*
 * Holds a set of on/off switches that Gson reads from JSON, with each JSON key mapped to a
 * property through its SerializedName annotation.
 */
package com.dornero.vpcore.general.parameters.data.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the fields that Gson fills by reflection.
 * Every parameter has a default, so Kotlin generates a no-argument constructor, and a key missing
 * from the JSON leaves its flag false.
 */
@Keep
data class GeneralParameterConfigurations(
    @SerializedName("VexFreezeActivated")
    val vexFreezeActivated: Boolean = false,
    @SerializedName("HomeRandomMultiBanner")
    val homeRandomMultiBanner: Boolean = false,
    @SerializedName("MiamMiamRandomMultiBanner")
    val miamMiamRandomMultiBanner: Boolean = false,
    @SerializedName("ShowQueueStockSMSField")
    val showQueueStockSMSField: Boolean = false,
    @SerializedName("HideSoldoutProducts")
    val hideSoldoutProducts: Boolean = false,
    @SerializedName("IsSearchActive")
    val isSearchActive: Boolean = false,
    @SerializedName("PickupPointsAvailable")
    val pickupPointsAvailable: Boolean = false,
    @SerializedName("IsFacebookConnectActive")
    val isFacebookConnectActive: Boolean = false,
    @SerializedName("IsGoogleConnectActive")
    val isGoogleConnectActive: Boolean = false,
    @SerializedName("ShowButtonOrderContact")
    val showButtonOrderContact: Boolean = false,
    @SerializedName("ActivateCookieConfigurationDisplay")
    val activateCookieConfigurationDisplay: Boolean = false
)
