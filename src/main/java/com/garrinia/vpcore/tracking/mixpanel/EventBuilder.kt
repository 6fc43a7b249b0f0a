/*
 * Collects an event's properties in one JSONObject and hands them, with the name, to its
 * MixPanelManager on track() or send().
 */
package com.garrinia.vpcore.tracking.mixpanel

import org.json.JSONObject

/**
 * An event sent through a [MixPanelManager]. Properties are given value first, then key:
 * `addProperty("Birthdate popin", "Page Name")`.
 */
open class EventBuilder(private val manager: MixPanelManager, val name: String) {

    private val properties = JSONObject()

    fun addProperty(value: Any?, key: String): EventBuilder {
        // wrap turns null into JSON null, so the key is kept rather than removed as put(key, null)
        // would.
        properties.put(key, MixpanelTracker.wrap(value))
        return this
    }

    fun property(value: Any?, key: String): EventBuilder = addProperty(value, key)

    /**
     * The only setter taking the key first; it swaps the two for addProperty.
     */
    fun putProperty(key: String, value: Any?): EventBuilder = addProperty(value, key)

    fun pageViewInteractionType(): EventBuilder =
        addProperty(MixpanelTracker.PAGE_VIEW, MixpanelTracker.INTERACTION_TYPE)

    fun clickInteractionType(): EventBuilder =
        addProperty(MixpanelTracker.CLICK, MixpanelTracker.INTERACTION_TYPE)

    fun track() {
        manager.track(name, properties)
    }

    fun send() = track()
}
