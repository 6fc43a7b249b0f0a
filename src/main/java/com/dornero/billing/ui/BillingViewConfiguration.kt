package com.dornero.billing.ui

/**
 * Each billing screen takes exactly one of these objects, and the set is closed.
 */
sealed interface BillingViewConfiguration {

    /**
     * customer can only add a personal billing address.
     */
    data object OnlyPersonalBilling : BillingViewConfiguration

    /**
     * customer can add both personal and company billing addresses.
     */
    data object PersonalAndCompanyBilling : BillingViewConfiguration

    data object NoVatCodeRequired : BillingViewConfiguration

}
