package com.dornero.features.address.editing.ui.common

import com.dornero.vpcore.route.link.ParcelableParameter

/**
 * What an address form fragment is opened with: the address to edit (null for a new one) and the
 * variant's flags.
 */
interface AddressFormFragmentParameter : ParcelableParameter {
    val address: FormAddress?

    /** Whether the form only shows the address (no editing). */
    fun isReadOnly(): Boolean = false

    fun isFavourite(): Boolean = address?.favourite == true

    /** Whether this is the member's first address (first-time buyer). */
    fun isFirstTimeAddress(): Boolean = false
}
