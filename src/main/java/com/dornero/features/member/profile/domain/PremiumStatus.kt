package com.dornero.features.member.profile.domain

import com.garrinia.datasource.MemberRepository
import javax.inject.Inject

/**
 * Whether the profile shows the premium entry: to a logged-in member, in an app offering premium.
 */
class PremiumStatus @Inject constructor(
    private val memberRepository: MemberRepository,
    private val loyaltyService: LoyaltyService,
) {
    fun isPremiumEnabled(): Boolean = memberRepository.getMember() != null && loyaltyService.isPremiumOffered()
}
