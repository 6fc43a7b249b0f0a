/*
 * Builds and sends Mixpanel events with one property. pageEvent returns the builder with the
 * property added, and track sends it.
 */
package com.garrinia.analytics

import com.garrinia.vpcore.tracking.mixpanel.EventBuilder
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager

/**
 * One-property events sent through a [MixPanelManager]: the event [name] with [value] under
 * [key] ("View Page", "My notifications", "Page Name").
 */
object AnalyticsTracker {

    @JvmStatic
    fun pageEvent(manager: MixPanelManager, name: String, value: Any?, key: String): EventBuilder =
        manager.event(name).addProperty(value, key)

    @JvmStatic
    fun track(manager: MixPanelManager, name: String, value: Any?, key: String) {
        pageEvent(manager, name, value, key).track()
    }

    /**
     * trackEvent, trackPage and sendEvent each only call track, so the three send the same event
     * for the same arguments.
     */
    @JvmStatic
    fun trackEvent(manager: MixPanelManager, name: String, value: Any?, key: String) = track(manager, name, value, key)

    @JvmStatic
    fun trackPage(manager: MixPanelManager, name: String, value: Any?, key: String) = track(manager, name, value, key)

    @JvmStatic
    fun sendEvent(manager: MixPanelManager, name: String, value: Any?, key: String) = track(manager, name, value, key)
}
