package com.garrinia.analytics.base.eventbus.events

/** A member logged in (or signed up, when [isNewLogin]). */
data class MemberLoginEvent(
    val segmentId: Any?,
    val orderNumber: Any?,
    val segmentIdDaily: Any?,
    val isNewLogin: Boolean,
    val signInMethod: String?,
    val distinctId: String?
) : AnalyticsEvent()
