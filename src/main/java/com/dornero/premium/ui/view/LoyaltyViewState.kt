package com.dornero.premium.ui.view

import com.dornero.premium.abstraction.LoyaltyAddedToCart

/** What the premium screens show. */
sealed class LoyaltyViewState {
    object LoadingViewState : LoyaltyViewState()
    object ErrorViewState : LoyaltyViewState()
    /** Premium is not offered to the member. */
    object HiddenViewState : LoyaltyViewState()
    /** The member may subscribe. */
    object NonHolderViewState : LoyaltyViewState()
    /** The member is premium until [membershipExpirationDate]. */
    data class HolderViewState(val membershipExpirationDate: String?) : LoyaltyViewState()
    data class AddedToCartViewState(val loyaltyAddedToCart: LoyaltyAddedToCart) : LoyaltyViewState()
    object RenewalNotAllowedViewState : LoyaltyViewState()
}
