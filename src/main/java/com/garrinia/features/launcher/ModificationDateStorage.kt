/*
 * Keeps one last modification date per current locale. A lookup tries an in-memory cache first,
 * then shared preferences, then the DBFlow PreferenceIcefox table, and finally DEFAULT_DATE.
 * updateToToday writes only the cache and the preferences, never the database.
 */
package com.garrinia.features.launcher

import android.content.SharedPreferences
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.garrinia.core.utils.DateFormatter
import com.garrinia.core.utils.kotlinx.android.content.putStringValue
import com.garrinia.locale.LocaleManager
import com.garrinia.model.PreferenceIcefox
import com.garrinia.model.PreferenceIcefox_Table
import java.util.Date

class ModificationDateStorage(
    private val localeManager: LocaleManager,
    private val modificationDatePreferences: SharedPreferences
) {
    /**
     * The key is recomputed on every access, so a locale change switches keys; a locale printing
     * as fr_FR gives VP_UPDATE_DATEfr_FR.
     */
    private val preferenceKey: String
        get() = VP_UPDATE_DATE + localeManager.getCurrentLocale()
    private val cachedDates = mutableMapOf<String, String>()

    val lastModificationDate: String
        get() {
            val date = cachedDates[preferenceKey]
                ?: readFromPreferences()
                ?: readFromDatabase()
                ?: DEFAULT_DATE

            // Whichever source answered, DEFAULT_DATE included, is cached, so later reads for this
            // key skip preferences and database until updateToToday replaces the value.
            cachedDates[preferenceKey] = date

            return date
        }

    private fun readFromDatabase(): String? {
        val icefox = SQLite.select()
            .from(PreferenceIcefox::class.java)
            .where(PreferenceIcefox_Table.key.eq(preferenceKey))
            .querySingle()

        return (icefox as? PreferenceIcefox)?.value
    }

    private fun readFromPreferences(): String? {
        return modificationDatePreferences.getString(preferenceKey, null)
    }

    private fun writePreferences(date: String) {
        modificationDatePreferences
            .edit()
            .putStringValue(preferenceKey, date)
            .apply()
    }

    fun updateToToday() {
        val date = DateFormatter.formatDate(Date(), "yyyy-MM-dd")

        // If formatting yields null, neither the cache nor the preferences change.
        date?.let {
            cachedDates[preferenceKey] = it
            writePreferences(it)
        }
    }

    companion object {
        private const val VP_UPDATE_DATE = "VP_UPDATE_DATE"
        private const val DEFAULT_DATE = "1970-01-01"
    }
}
