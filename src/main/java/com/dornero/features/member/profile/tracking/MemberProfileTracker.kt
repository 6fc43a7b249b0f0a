/*
 * Sends the member profile's two kinds of Mixpanel event, each built, filled with properties and
 * sent by track() in one chain.
 */
package com.dornero.features.member.profile.tracking

import com.dornero.features.member.profile.domain.MemberInfoProvider
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import javax.inject.Inject

/**
 * The member profile's Mixpanel events: the page view and each menu entry's click, with the member
 * and site they happen for.
 */
class MemberProfileTracker @Inject constructor(
    private val mixPanelManager: MixPanelManager,
    private val memberInfoProvider: MemberInfoProvider,
) {
    fun trackPageView() {
        // The member and site ids are read at each call, not kept, so every event carries the ids
        // the provider gives at send time.
        mixPanelManager.event("View Page")
            .pageViewInteractionType()
            .putProperty("Page Name", PAGE_NAME)
            .putProperty("Member Id", memberInfoProvider.memberId())
            .putProperty("Site Id", memberInfoProvider.siteId())
            .track()
    }

    fun trackClick(action: TrackingAction) {
        mixPanelManager.event("Click")
            .clickInteractionType()
            .putProperty("Page Name", PAGE_NAME)
            .putProperty("Click Name", action.clickName)
            .putProperty("Member Id", memberInfoProvider.memberId())
            .putProperty("Site Id", memberInfoProvider.siteId())
            .track()
    }

    private companion object {
        /**
         * Both events use this as their Page Name, so views and clicks of the profile group under
         * one page.
         */
        const val PAGE_NAME = "My account"
    }
}
