package com.garrinia.analytics.base.eventbus.events

/** The member created a brand alert. */
class BrandAlertEvent : AnalyticsEvent() {
    override fun toString(): String = "BrandAlertEvent"
}
