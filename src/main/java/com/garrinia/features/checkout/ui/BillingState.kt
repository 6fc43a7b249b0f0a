/*
 * Models the checkout billing section as one of four states: hidden with no data, or one of three
 * variants that carry the same billing address and flags through BillingInformation.
 */
package com.garrinia.features.checkout.ui

import com.garrinia.features.checkout.ui.model.BillingAddress

sealed class BillingState {
    /**
     * The only state without billing data, so code reading billingAddress must first check that
     * the state is a BillingInformation.
     */
    object BillingHidden: BillingState()
    data class HideBillingInformation(override val billingAddress: BillingAddress, override val isVatCodeEditable: Boolean, override val isCompanyNameEditable: Boolean, override val isCompanyBilling: Boolean): BillingState(), BillingInformation

    data class ShowBillingInformation(override val billingAddress: BillingAddress, override val isVatCodeEditable: Boolean, override val isCompanyNameEditable: Boolean, override val isCompanyBilling: Boolean): BillingState(), BillingInformation

    data class ShowBillingInformationNoEditAllowed(override val billingAddress: BillingAddress, override val isVatCodeEditable: Boolean, override val isCompanyNameEditable: Boolean, override val isCompanyBilling: Boolean): BillingState(), BillingInformation

}
