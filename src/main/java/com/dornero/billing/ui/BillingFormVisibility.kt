package com.dornero.billing.ui

/** Which parts of the billing form show: the personal/company choice, the tax number and the company name. */
sealed class BillingFormVisibility {
    object HideAll : BillingFormVisibility()
    object HideTypeSelection : BillingFormVisibility()
    object ShowTypeSelection : BillingFormVisibility()
}
