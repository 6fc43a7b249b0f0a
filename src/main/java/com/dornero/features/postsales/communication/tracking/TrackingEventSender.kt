package com.dornero.features.postsales.communication.tracking

import com.garrinia.vpcore.tracking.mixpanel.EventBuilder

/**
 * Sends [event] with the action [action] under [actionKey] and [label] under [labelKey].
 */
object TrackingEventSender {
    @JvmStatic
    fun send(event: EventBuilder, action: String, actionKey: String, label: String, labelKey: String) {
        event.addProperty(action, actionKey).addProperty(label, labelKey).track()
    }
}
