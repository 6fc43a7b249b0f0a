package com.dornero.features.member.profile.domain

import com.garrinia.datasource.MemberRepository
import com.garrinia.locale.LocaleManager
import javax.inject.Inject

/**
 * Who the member is, as the profile's tracking names them: the member's id and the site shown.
 */
class MemberInfoProvider @Inject constructor(
    private val memberRepository: MemberRepository,
    private val localeManager: LocaleManager,
) {
    fun memberId(): String? = memberRepository.getMember()?.memberId?.toString()

    fun siteId(): Int = localeManager.getSiteId()
}
