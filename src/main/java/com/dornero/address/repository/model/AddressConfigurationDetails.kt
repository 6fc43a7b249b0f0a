/*
 * Wraps the per-field address specificities read as address configuration.
 */
package com.dornero.address.repository.model

import androidx.annotation.Keep

@Keep
internal data class AddressConfigurationDetails(
    val addressFieldSpecificities: List<AddressFieldSpecificities>
)
