/*
 * Screen states for the brand alert list: loading, not available, available with brands and an
 * optional title brand, or failed.
 */
package com.dornero.confirmation.ui

import model.BrandAlert

sealed interface BrandAlertViewState {

    data object Loading : BrandAlertViewState

    data object SubscriptionNotAvailable : BrandAlertViewState

    data class SubscriptionAvailable(
        val brands: List<BrandAlert>,
        val brandForTitle: String?,
    ) : BrandAlertViewState

    data object SubscriptionFailed : BrandAlertViewState
}
