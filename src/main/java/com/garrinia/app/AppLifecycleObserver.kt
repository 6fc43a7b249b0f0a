/*
 * Passes process-wide start and stop events to subscribers registered under string tags. It also
 * stamps the wall-clock time of each entry into the foreground.
 */
package com.garrinia.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.Date

object AppLifecycleObserver : LifecycleObserver {

    private val subscribers = HashMap<String, LifecycleSubscriber>()

    var lastForegroundTime: Long = 0
        private set

    fun <T: LifecycleSubscriber> registerSubscriber(tag: String, subscriber: T) {
        // Registering with a tag that is already present replaces that tag's earlier subscriber.
        subscribers[tag] = subscriber
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    internal fun onEnterBackground() {
        // HashMap iteration, so subscribers are notified in no guaranteed order.
        for ((_, subscriber) in subscribers) {
            subscriber.onBackground()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    internal fun onEnterForeground() {
        lastForegroundTime = Date().time
        for ((_, subscriber) in subscribers) {
            subscriber.onForeground()
        }
    }

}
