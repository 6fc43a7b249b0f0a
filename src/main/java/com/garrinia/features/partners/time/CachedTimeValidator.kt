/*
 * Treats the partners cache as fresh while its stored timestamp is at most 24 hours older than the
 * current time.
 */
package com.garrinia.features.partners.time

import java.util.concurrent.TimeUnit

class CachedTimeValidator(
    private val currentTimeProvider: CurrentTimeProvider,
    private val cachedTimeProvider: PreferencesTimeProvider
) {
    fun isCacheValid(): Boolean {
        val currentTimeMs = currentTimeProvider.getTimeMillis()
        val cachedTimeMs = cachedTimeProvider.getTimeMillis()

        // Example: stored 0 ms and now 86,400,000 ms is exactly 24 hours, so still valid; one more
        // millisecond makes it stale.
        return (currentTimeMs - cachedTimeMs) <= CACHE_TIMEOUT
    }

    companion object {
        private val CACHE_TIMEOUT = TimeUnit.HOURS.toMillis(24)
    }
}
