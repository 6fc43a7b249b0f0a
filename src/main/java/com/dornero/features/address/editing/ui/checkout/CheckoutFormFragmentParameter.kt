/*
 * Parcelable argument for the checkout form with an optional address and two flags; unlike the
 * billing parameter, the first-time flag is a constructor property and survives parceling.
 */
package com.dornero.features.address.editing.ui.checkout

import com.dornero.features.address.editing.ui.common.AddressFormFragmentParameter
import com.dornero.features.address.editing.ui.common.FormAddress
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckoutFormFragmentParameter(
    override val address: FormAddress?,
    private val firstTimeAddress: Boolean,
    private val isPickupPointsAvailable: Boolean
) : AddressFormFragmentParameter {

    override fun isFirstTimeAddress(): Boolean {
        return firstTimeAddress
    }
}
