package com.garrinia.manager

/**
 * The member's own app preferences (PreferencesManager): whether the app-rating sheet may still ask the server
 * (true until the sheet has looked once).
 */
object UserPreferences {

    private const val PREFERENCES_NAME = "VP_USER"
    private const val SHOULD_DISPLAY_RATING = "SHOULD_DISPLAY_RATING"

    private fun preferences(): PreferenceBase = PreferencesManager.InstanceHolder.instance.getPreference(PREFERENCES_NAME)

    @JvmStatic
    fun shouldDisplayRating(): Boolean = preferences().getBoolean(SHOULD_DISPLAY_RATING, true)

    @JvmStatic
    fun setShouldDisplayRating(shouldDisplay: Boolean) {
        preferences().putBoolean(SHOULD_DISPLAY_RATING, shouldDisplay)
    }
}
