package com.garrinia.analytics.base.eventbus.events

/** The member created a sale alert. */
class AlertCreatedEvent : AnalyticsEvent() {
    override fun toString(): String = "AlertCreatedEvent"
}
