/*
 * The states the terms view can take: loading, hidden, or an update with a possibly null opt-in
 * list and two flags for showing the terms.
 */
package com.garrinia.features.checkout.ui

import optin.OptInItem

sealed interface TermsAndConditionViewState {
    data object Loading : TermsAndConditionViewState
    data object HideView : TermsAndConditionViewState
    data class UpdateView(
        val optIns: List<OptInItem>?,
        val showGeneralTerms: Boolean,
        val showUpdateGeneralTerms: Boolean
    ) : TermsAndConditionViewState
}
