package com.garrinia.features.partners.time

/**
 * A source of a time in milliseconds since the epoch.
 */
interface TimeProvider {
    fun getTimeMillis(): Long
}
