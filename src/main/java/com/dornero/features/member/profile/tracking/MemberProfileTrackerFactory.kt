/*
 * Builds a new MemberProfileTracker on each get(), taking a Mixpanel manager and a member info
 * provider from its two providers at that time.
 */
package com.dornero.features.member.profile.tracking

import com.dornero.features.member.profile.domain.MemberInfoProvider
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import dagger.internal.Factory
import javax.inject.Provider

class MemberProfileTrackerFactory(
    private val trackerProvider: Provider<MixPanelManager>,
    private val memberInfoProviderProvider: Provider<MemberInfoProvider>,
) : Factory<MemberProfileTracker> {
    override fun get(): MemberProfileTracker = MemberProfileTracker(trackerProvider.get(), memberInfoProviderProvider.get())
}
