package com.garrinia.analytics.base.eventbus

import com.garrinia.analytics.base.eventbus.events.AnalyticsEvent
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands the app's analytics events (logins, product views, add-to-carts, payments …) to the
 * analytics handlers that registered for them.
 */
object EventBus {

    /** Told of every event posted. */
    fun interface Listener {
        fun onEvent(event: AnalyticsEvent)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    @JvmStatic
    fun register(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun unregister(listener: Listener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun post(event: AnalyticsEvent) {
        Timber.d("Analytics event %s", event)
        listeners.forEach { it.onEvent(event) }
    }
}
