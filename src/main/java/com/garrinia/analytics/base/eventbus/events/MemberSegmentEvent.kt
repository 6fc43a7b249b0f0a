package com.garrinia.analytics.base.eventbus.events

/** The segment of the member who just signed up, and how they signed in. */
data class MemberSegmentEvent(
    val segmentId: Any?,
    val signInMethod: String?
) : AnalyticsEvent()
