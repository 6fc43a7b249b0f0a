package com.garrinia.core.base

/**
 * A one-off value sent through LiveData: [valueIfNotHandled] hands it out only the first time, so
 * it is not replayed after a configuration change.
 */
class Event<out T>(private val value: T) {

    var hasBeenHandled = false
        private set

    fun valueIfNotHandled(): T? =
            if (hasBeenHandled) {
                null
            } else {
                hasBeenHandled = true
                value
            }
}
