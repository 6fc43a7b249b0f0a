/*
 * Turns a loyalty configuration request result into the loyalty screen state. Loading gives a
 * loading state and any non-success result gives an error. A success is judged by the enabled flag
 * and then the user's loyalty type: a non-holder gets the subscription state, a holder or
 * holder-renewal gets the holder state with the membership expiration date, and anything else is
 * hidden.
 */
package com.dornero.premium.presentation.mapper

import com.dornero.premium.abstraction.LoyaltyConfiguration
import com.dornero.premium.abstraction.LoyaltyUserType
import com.dornero.premium.ui.view.LoyaltyViewState
import com.dornero.premium.ui.view.LoyaltyViewState.ErrorViewState
import com.dornero.premium.ui.view.LoyaltyViewState.HiddenViewState
import com.dornero.premium.ui.view.LoyaltyViewState.HolderViewState
import com.dornero.premium.ui.view.LoyaltyViewState.LoadingViewState
import com.dornero.premium.ui.view.LoyaltyViewState.NonHolderViewState
import com.garrinia.core.request.RequestResult

/**
 * Maps a repository response to a LoyaltyViewState
 */
class LoyaltyConfigurationMapper {
    fun mapResponse(repositoryResponse: RequestResult<LoyaltyConfiguration>): LoyaltyViewState {
        // Failures land in ErrorViewState without any check of their error code.
        return when (repositoryResponse) {
            is RequestResult.Loading -> LoadingViewState
            is RequestResult.Success -> mapSuccess(repositoryResponse)
            else -> ErrorViewState
        }
    }

    private fun mapSuccess(response: RequestResult.Success<LoyaltyConfiguration>): LoyaltyViewState {
        return when {
            response.data.enabled && response.data.loyaltyUserMetadata.type == LoyaltyUserType.NON_HOLDER -> NonHolderViewState
            response.data.enabled && (response.data.loyaltyUserMetadata.type == LoyaltyUserType.HOLDER_RENEWAL || response.data.loyaltyUserMetadata.type == LoyaltyUserType.HOLDER) -> {
                // The expiration date is passed on unchanged for the view to format.
                HolderViewState(response.data.loyaltyUserMetadata.membershipExpirationDate)
            }
            // When disabled, the user type is never read. An enabled configuration whose type is
            // none of the three above reaches the else and is hidden too.
            !response.data.enabled -> HiddenViewState
            else -> HiddenViewState
        }
    }
}
