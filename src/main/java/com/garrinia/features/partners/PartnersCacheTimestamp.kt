/*
 * Keeps, in SharedPreferences, the wall-clock time in epoch milliseconds of the last partners
 * cache update.
 */
package com.garrinia.features.partners

import android.content.SharedPreferences
import java.util.Date

class PartnersCacheTimestamp(private val sharedPreferences: SharedPreferences) {

    fun getCacheTimestamp(): Long {
        // 0 means no update was ever recorded.
        return sharedPreferences.getLong(CACHE_MODIFICATION_TIME_STAMP, 0L)
    }

    fun updateCacheTimestamp() {
        sharedPreferences.edit()
            .putLong(CACHE_MODIFICATION_TIME_STAMP, Date().time)
            .apply()
    }

    companion object {
        private const val CACHE_MODIFICATION_TIME_STAMP = "cache_modification_time_stamp"
    }
}
