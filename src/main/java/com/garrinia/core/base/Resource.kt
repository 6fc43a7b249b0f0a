package com.garrinia.core.base

/**
 * A value posted once through LiveData: [data] can always be read, [getContentIfNotHandled] hands
 * it out only the first time, so a one-off event is not replayed after a configuration change.
 */
open class Resource<out T>(val data: T?) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
            if (hasBeenHandled) {
                null
            } else {
                hasBeenHandled = true
                data
            }
}
