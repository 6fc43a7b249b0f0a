/*
 * Immutable holder for a named, versioned feature's enabled flag and its configuration details.
 */
package com.dornero.address.repository.model

import androidx.annotation.Keep

@Keep
internal data class AddressFeatureConfiguration(
    val name: String?,
    val enabled: Boolean,
    val version: String?,
    val configurationDetails: AddressConfigurationDetails
)
