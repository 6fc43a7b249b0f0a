/*
 * Turns an add-to-cart request result into the loyalty screen state. Loading and success map
 * directly, with success carrying the returned data, and a failure is sorted by its error status
 * code.
 */
package com.dornero.premium.presentation.mapper

import com.dornero.premium.abstraction.LoyaltyAddedToCart
import com.dornero.premium.abstraction.SubscribeToPremiumError
import com.dornero.premium.ui.view.LoyaltyViewState
import com.dornero.premium.ui.view.LoyaltyViewState.AddedToCartViewState
import com.dornero.premium.ui.view.LoyaltyViewState.ErrorViewState
import com.dornero.premium.ui.view.LoyaltyViewState.LoadingViewState
import com.dornero.premium.ui.view.LoyaltyViewState.RenewalNotAllowedViewState
import com.garrinia.core.request.RequestResult

/**
 * Maps a repository response to a LoyaltyViewState
 */
class AddToCartResponseMapper {
    fun mapResponse(repositoryResponse: RequestResult<LoyaltyAddedToCart>): LoyaltyViewState {
        // Any result kind other than Loading, Success and Failure ends in ErrorViewState.
        return when (repositoryResponse) {
            is RequestResult.Loading -> LoadingViewState
            is RequestResult.Success -> AddedToCartViewState(repositoryResponse.data)
            is RequestResult.Failure -> mapError(repositoryResponse)
            else -> ErrorViewState
        }
    }

    private fun mapError(response: RequestResult.Failure<LoyaltyAddedToCart>): LoyaltyViewState {
        return when {
            // Only an exact match with the RENEWAL_NOT_ALLOWED code gets its own state; every
            // other failure code falls back to ErrorViewState.
            response.error.statusCode == SubscribeToPremiumError.RENEWAL_NOT_ALLOWED.code -> RenewalNotAllowedViewState
            else -> ErrorViewState
        }
    }
}
