package com.garrinia.analytics.base.eventbus.events

/** An event for the analytics handlers of [com.garrinia.analytics.base.eventbus.EventBus]. */
abstract class AnalyticsEvent
