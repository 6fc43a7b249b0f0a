package com.garrinia.features.partners.time

/**
 * Provides the device's current time.
 */
class CurrentTimeProvider : TimeProvider {
    override fun getTimeMillis(): Long = System.currentTimeMillis()
}
