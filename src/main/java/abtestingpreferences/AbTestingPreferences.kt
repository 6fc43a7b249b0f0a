package abtestingpreferences

import android.content.Context
import android.content.SharedPreferences

/** The A/B test variations the app was given, kept in [preferences] under "abtesting_<experiment>". */
class AbTesting(private val preferences: SharedPreferences) {
    fun variation(experiment: String): String? = preferences.getString("abtesting_$experiment", null)
}

/** The A/B test state the sale and product links read. */
class AbTestingPreferences(val context: Context, val preferences: SharedPreferences, val abTesting: AbTesting)
