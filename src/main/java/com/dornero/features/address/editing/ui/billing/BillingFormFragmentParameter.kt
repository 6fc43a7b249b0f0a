/*
 * Parcelable argument for the billing form that carries an optional address; the first-time flag
 * is set after construction and is kept out of the parcel.
 */
package com.dornero.features.address.editing.ui.billing

import com.dornero.features.address.editing.ui.common.AddressFormFragmentParameter
import com.dornero.features.address.editing.ui.common.FormAddress
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class BillingFormFragmentParameter(
    override val address: FormAddress?
) : AddressFormFragmentParameter {

    /**
     * Excluded from parceling, so a copy rebuilt from the Bundle always reads false.
     */
    @IgnoredOnParcel
    var firstTimeAddress: Boolean = false

    override fun isFirstTimeAddress(): Boolean {
        return firstTimeAddress
    }
}
