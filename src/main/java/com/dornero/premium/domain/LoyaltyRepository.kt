package com.dornero.premium.domain

import com.dornero.premium.abstraction.LoyaltyAddedToCart
import com.dornero.premium.abstraction.LoyaltyConfiguration
import com.dornero.premium.ui.PremiumPlacement
import com.garrinia.core.request.RequestResult
import io.reactivex.Observable

/** Adds the premium subscription to the member's cart, from [placement]: Loading, then the outcome. */
interface LoyaltyRepository {
    fun subscribeToPremium(placement: PremiumPlacement): Observable<RequestResult<LoyaltyAddedToCart>>
}

/** The member's premium configuration: Loading, then the outcome. */
interface GetLoyaltyConfigurationUseCase {
    fun execute(): Observable<RequestResult<LoyaltyConfiguration>>
}
