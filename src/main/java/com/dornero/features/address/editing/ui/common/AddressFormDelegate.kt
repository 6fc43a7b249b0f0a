/*
 * Builds the address form fragment for an editing request. createFragment first turns the optional
 * AddressResult into a FormAddress, then branches on the configuration type to one of four
 * fragment factories, giving each the same converted address. Only the post-sales and checkout
 * branches also get the pickup-point flag, and both pass firstTimeAddress as false.
 */
package com.dornero.features.address.editing.ui.common

import com.dornero.address.common.AddressResult
import com.dornero.features.address.editing.presentation.common.viewmodel.BaseAddressEditViewModel
import com.dornero.features.address.editing.ui.account.AccountFormFragment
import com.dornero.features.address.editing.ui.account.AccountFormFragmentParameter
import com.dornero.features.address.editing.ui.billing.BillingFormFragment
import com.dornero.features.address.editing.ui.billing.BillingFormFragmentParameter
import com.dornero.features.address.editing.ui.checkout.CheckoutFormFragment
import com.dornero.features.address.editing.ui.checkout.CheckoutFormFragmentParameter
import com.dornero.features.address.editing.ui.postsales.PostSalesFormFragment
import com.dornero.features.address.editing.ui.postsales.PostSalesFormFragmentParameter
import com.dornero.router.features.address.AddressConfigurationType
import com.dornero.router.features.address.editing.AddressEditingParams

/**
 * Picks the address form fragment of the flow the form was opened for, with the address to edit.
 */
class AddressFormDelegate {

    /**
     * The when has no else and covers every AddressConfigurationType value, so a new enum value
     * stops this from compiling until it gets a branch.
     */
    fun createFragment(configuration: AddressEditingParams): AddressFormFragment<out BaseAddressEditViewModel> {
        // let with the function reference converts only a non-null address. With no address in the
        // params, every fragment gets a null address.
        val address = configuration.address?.let(::toFormAddress)
        return when (configuration.configurationType) {
            AddressConfigurationType.ACCOUNT -> AccountFormFragment.createFragment(AccountFormFragmentParameter(address))
            AddressConfigurationType.BILLING -> BillingFormFragment.newInstance(BillingFormFragmentParameter(address))
            // isPredefinedSelectable from the params becomes isPickupPointsAvailable. The account
            // and billing forms get no such flag.
            AddressConfigurationType.POST_SALES -> PostSalesFormFragment.newInstance(
                PostSalesFormFragmentParameter(address, firstTimeAddress = false, isPickupPointsAvailable = configuration.isPredefinedSelectable)
            )
            AddressConfigurationType.CHECKOUT -> CheckoutFormFragment.newInstance(
                CheckoutFormFragmentParameter(address, firstTimeAddress = false, isPickupPointsAvailable = configuration.isPredefinedSelectable)
            )
        }
    }

    /**
     * isDefault and favourite are both copied from address.favourite, so they always match for an
     * address built here. addressDetails becomes street, and a null addressExtras becomes an empty
     * floor.
     */
    private fun toFormAddress(address: AddressResult) = FormAddress(
        id = address.id,
        firstName = address.firstName,
        lastName = address.lastName,
        street = address.addressDetails,
        floor = address.addressExtras.orEmpty(),
        zipcode = address.zipCode,
        city = address.city,
        phone = address.phone,
        isDefault = address.favourite,
        favourite = address.favourite
    )
}
