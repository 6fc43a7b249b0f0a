/*
 * Exposes the persisted partners cache timestamp as a TimeProvider, so its age can be compared
 * with the current time.
 */
package com.garrinia.features.partners.time

import com.garrinia.features.partners.PartnersCacheTimestamp

/**
 * Provides time from preferences
 */
class PreferencesTimeProvider(private val preferences: PartnersCacheTimestamp) : TimeProvider {

    override fun getTimeMillis(): Long = preferences.getCacheTimestamp()
}
