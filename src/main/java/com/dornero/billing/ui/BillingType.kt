package com.dornero.billing.ui

/** Whom the invoice is made out to. */
sealed class BillingType {
    object Personal : BillingType()
    object Company : BillingType()
}
