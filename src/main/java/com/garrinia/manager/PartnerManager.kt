package com.garrinia.manager

import android.content.Context
import android.os.SystemClock
import java.util.Date

/**
 * Launch-wide member context kept in the app data preferences (PreferencesManager): the partner that brought the
 * member in (0 = none), the member's marketing scenario and the server clock lag that DateLagStore records at login.
 */
object PartnerManager {

    private const val PARTNER_ID = "PARTNER_ID"
    private const val SCENARIO = "SCENARIO"
    private const val PREF_DATELAG = "PREF_DATELAG"

    /**
     * Gives PreferencesManager the context its preference files are opened with.
     */
    @JvmStatic
    fun initialize(context: Context) {
        PreferencesManager.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun setPartnerId(partnerId: Int) {
        PreferencesManager.getAppDataPreferences().putString(PARTNER_ID, partnerId.toString())
    }

    /**
     * The partner id, or null when no partner brought the member in.
     */
    @JvmStatic
    fun partnerId(): Int? = PreferencesManager.getPartnerId()?.toIntOrNull()

    @JvmStatic
    fun saveScenario(scenario: String?) {
        PreferencesManager.getAppDataPreferences().putString(SCENARIO, scenario)
    }

    /**
     * The launch splash shows on every first launch or expired session; no partner setting turns it off.
     */
    @JvmStatic
    fun isSplashEnabled(): Boolean = true

    /**
     * Server time minus SystemClock.elapsedRealtime(), as DateLagStore recorded it at the last login; before any
     * login, the lag that gives the device's own clock.
     */
    @JvmStatic
    fun getDateLag(): Long = PreferencesManager.getAppDataPreferences()
        .getLong(PREF_DATELAG, Date().time - SystemClock.elapsedRealtime())
}
