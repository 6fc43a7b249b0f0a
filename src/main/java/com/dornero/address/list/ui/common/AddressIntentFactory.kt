/*
 * Builds the Intents that open the address editing screen and the pick-up point screen by handing
 * off to the two injected intent builders. Address editing wraps its arguments in
 * AddressEditingParams and converts the optional member address through the mapper. The pick-up
 * point Intent gets its fields passed straight through.
 */
package com.dornero.address.list.ui.common

import android.app.Activity
import android.content.Intent
import com.dornero.address.common.MemberAddressModel
import com.dornero.address.common.AddressMapper as MemberAddressMapper
import com.dornero.router.features.address.AddressConfigurationType
import com.dornero.router.features.address.editing.AddressEditingParams
import com.garrinia.router.intentbuilder.AddressIntentBuilder
import com.garrinia.router.intentbuilder.PickUpPointIntentBuilder

class AddressIntentFactory(
    private val pickUpPointIntentBuilder: PickUpPointIntentBuilder,
    private val addressIntentBuilder: AddressIntentBuilder
) {

    /**
     * The address is mapped only when present, so the default null reaches AddressEditingParams as
     * a null address. isPredefinedSelectable is false unless the caller sets it.
     */
    fun buildAddressIntent(
        activity: Activity,
        configurationType: AddressConfigurationType,
        address: MemberAddressModel? = null,
        isPredefinedSelectable: Boolean = false
    ): Intent = addressIntentBuilder.buildIntent(
        activity = activity,
        params = AddressEditingParams(
            configurationType = configurationType,
            address = address?.let(MemberAddressMapper::map),
            isPredefinedSelectable = isPredefinedSelectable
        )
    )

    /**
     * carriedIds is forwarded unchanged as carriersProvidingPickupPoints, with no filtering or
     * checks here.
     */
    fun buildPickUpPointIntent(
        activity: Activity,
        address: String,
        zipCode: String,
        countryCode: String,
        carriedIds: List<String>
    ): Intent = pickUpPointIntentBuilder.build(
        activity = activity,
        address = address,
        zipCode = zipCode,
        countryCode = countryCode,
        carriersProvidingPickupPoints = carriedIds
    )
}
