/*
 * Builds a new PremiumStatus on each get from the repository and loyalty service that its
 * providers return at that call.
 */
package com.dornero.features.member.profile.domain

import com.garrinia.datasource.MemberRepository
import dagger.internal.Factory
import javax.inject.Provider

class PremiumStatusFactory(
    private val memberRepositoryProvider: Provider<MemberRepository>,
    private val loyaltyServiceProvider: Provider<LoyaltyService>,
) : Factory<PremiumStatus> {
    override fun get(): PremiumStatus = PremiumStatus(memberRepositoryProvider.get(), loyaltyServiceProvider.get())
}
