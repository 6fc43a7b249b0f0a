/*
 * The states the billing view model posts, from sending through to success, with validation and
 * send failures grouped under Error.
 */
package com.dornero.billing.ui

import com.dornero.billing.abstraction.AddressInformation

/** What the billing form shows (BillingViewModel.viewState). */
sealed class BillingViewState {
    object Loading : BillingViewState()
    data class AddressSelected(val information: AddressInformation) : BillingViewState()
    object Saved : BillingViewState()

    sealed class Error : BillingViewState() {
        object WrongCif : Error()
        object EmptyCif : Error()
        object EmptyName : Error()
        /**
         * information is null when a submit ran before any address had been set.
         */
        data class Submitted(val information: AddressInformation?) : Error()
    }
}
