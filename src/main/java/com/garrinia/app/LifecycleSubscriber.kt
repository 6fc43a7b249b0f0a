package com.garrinia.app

/**
 * Told by [AppLifecycleObserver] when the whole app goes to the background or comes back.
 */
interface LifecycleSubscriber {
    fun onBackground()

    fun onForeground()
}
