/*
 * The only screen name for the address form, which AddressEditingLink opens.
 */
package com.dornero.router.features.address.editing

import com.dornero.vpcore.route.link.activity.ActivityName

enum class AddressEditingActivityName : ActivityName {
    AddressFormActivity
}
