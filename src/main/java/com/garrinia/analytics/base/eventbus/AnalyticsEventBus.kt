package com.garrinia.analytics.base.eventbus

/** The same bus as [EventBus], under the name some callers use. */
typealias AnalyticsEventBus = EventBus
