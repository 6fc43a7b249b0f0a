/*
 * Links to the address form, and the AddressEditingParams it carries is the only part that varies
 * between links.
 */
package com.dornero.router.features.address.editing

import com.dornero.vpcore.route.link.activity.ActivityLink
import kotlinx.parcelize.Parcelize

/**
 * Opens the address form with [parameter].
 */
@Parcelize
data class AddressEditingLink(
    override val parameter: AddressEditingParams
) : ActivityLink<AddressEditingActivityName> {
    /**
     * A getter with no backing field, so every link targets AddressFormActivity and nothing about
     * the target is parcelled.
     */
    override val activityName: AddressEditingActivityName
        get() = AddressEditingActivityName.AddressFormActivity
}
