/*
 * Picks how the billing section is shown from two checkout metadata flags, billingRequested and
 * billingEditable. The three variants that carry data all receive the same payload: the billing
 * address, the fiscal-code and company-name editability flags, and whether the address is company
 * billing.
 */
package com.garrinia.features.checkout.presentation

import com.garrinia.features.checkout.ui.BillingState
import com.garrinia.features.checkout.ui.CheckoutState

class CheckoutSuccessStateMapper() {

    fun mapBillingState(successState: CheckoutState.Result) : BillingState {

        // Each flag combination matches exactly one branch; for example, requested=false with
        // editable=true hides the section but still passes the address along, so it can be shown
        // later.
        return if(!successState.data.checkoutMetadata.billingRequested && successState.data.checkoutMetadata.billingEditable) {
            BillingState.HideBillingInformation(
                successState.data.billingAddress,
                successState.data.checkoutMetadata.isFiscalCodeEditable,
                successState.data.checkoutMetadata.isCompanyNameEditable,
                successState.data.billingAddress.isCompanyBilling,)
        } else if (!successState.data.checkoutMetadata.billingRequested && !successState.data.checkoutMetadata.billingEditable) {
            BillingState.BillingHidden
        } else if (successState.data.checkoutMetadata.billingRequested && successState.data.checkoutMetadata.billingEditable) {
            BillingState.ShowBillingInformation(
                successState.data.billingAddress,
                successState.data.checkoutMetadata.isFiscalCodeEditable,
                successState.data.checkoutMetadata.isCompanyNameEditable,
                successState.data.billingAddress.isCompanyBilling,)
        } else if (successState.data.checkoutMetadata.billingRequested && !successState.data.checkoutMetadata.billingEditable) {
            // Requested but not editable: the same data is passed, and the chosen variant tells
            // the view that no edits are allowed.
            BillingState.ShowBillingInformationNoEditAllowed(
                successState.data.billingAddress,
                successState.data.checkoutMetadata.isFiscalCodeEditable,
                successState.data.checkoutMetadata.isCompanyNameEditable,
                successState.data.billingAddress.isCompanyBilling,)
        } else {
            BillingState.BillingHidden
        }
    }
}
