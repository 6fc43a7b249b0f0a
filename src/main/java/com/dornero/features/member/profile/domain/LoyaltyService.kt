package com.dornero.features.member.profile.domain

import com.dornero.vpcore.app.AppInfo
import javax.inject.Inject

/**
 * Whether this app offers the premium (loyalty) programme: the primary and secondary apps do, the
 * app grouping several countries does not (as the account menu decides it).
 */
class LoyaltyService @Inject constructor(private val appInfo: AppInfo) {
    fun isPremiumOffered(): Boolean = appInfo.app.on({ true }, { false }, { true })
}
