/*
 * Feature-configuration payload with an optional name and version, an enabled flag and the
 * required cancel-order details.
 */
package com.dornero.features.orders.cancel.data.model

import androidx.annotation.Keep

@Keep
data class CancelOrderFeatureConfiguration(
    val name: String?,
    val enabled: Boolean,
    val version: String?,
    val configurationDetails: CancelOrderConfigurationDetails,
)
