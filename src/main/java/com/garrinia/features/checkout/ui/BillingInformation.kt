package com.garrinia.features.checkout.ui

import com.garrinia.features.checkout.ui.model.BillingAddress

/** The billing shown in the checkout (BillingState's shown and hidden forms, CheckoutFragment.prepareBillingChange): the members they override. */
interface BillingInformation {
    val billingAddress: BillingAddress
    val isVatCodeEditable: Boolean
    val isCompanyNameEditable: Boolean
    val isCompanyBilling: Boolean
}
