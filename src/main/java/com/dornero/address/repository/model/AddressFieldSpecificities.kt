/*
 * Pairs an address field name with a flag saying whether that field is enabled.
 */
package com.dornero.address.repository.model

import androidx.annotation.Keep

@Keep
internal data class AddressFieldSpecificities(
    val name: String,
    val enabled: Boolean
)
