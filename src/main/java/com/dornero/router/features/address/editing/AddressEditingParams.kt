package com.dornero.router.features.address.editing

import com.dornero.address.common.AddressResult
import com.dornero.router.features.address.AddressConfigurationType
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * What the address form is opened for.
 *
 * @param configurationType The flow the form serves (its fragment and what follows a save).
 * @param address The address to edit; null for a new address.
 * @param isPredefinedSelectable Whether a predefined place (pick-up point) may be chosen instead.
 * @param showCurrentLocation Whether the form offers the device's current location.
 */
@Parcelize
data class AddressEditingParams(
    val configurationType: AddressConfigurationType,
    val address: AddressResult? = null,
    val isPredefinedSelectable: Boolean = false,
    val showCurrentLocation: Boolean = false
) : ParcelableParameter
