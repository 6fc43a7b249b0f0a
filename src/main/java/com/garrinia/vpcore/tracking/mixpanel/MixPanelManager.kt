package com.garrinia.vpcore.tracking.mixpanel

import android.content.Context
import javax.inject.Inject

/**
 * The injected entry to the app's [MixpanelTracker]: builds [EventBuilder]s that it sends, and
 * sends events built elsewhere.
 */
class MixPanelManager @Inject constructor(private val context: Context) {

    fun event(name: String): EventBuilder = EventBuilder(this, name)

    fun track(event: MixpanelTracker.MixpanelEvent2) {
        event.track(context)
    }

    fun track(event: MixpanelTracker) {
        event.track(context)
    }

    internal fun track(name: String, properties: org.json.JSONObject) {
        MixpanelTracker.getInstance(context).track(name, properties)
    }
}
