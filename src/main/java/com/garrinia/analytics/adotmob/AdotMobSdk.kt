package com.garrinia.analytics.adotmob

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import timber.log.Timber

/**
 * Stand-in for the AdotMob location-advertising SDK (not served on Maven Central): keeps the
 * consent, the partners the member opted in or out of and whether it runs, in the app's
 * preferences. It collects no location and sends nothing.
 */
object AdotMobSdk {
    private const val PREFERENCES = "adotmob_sdk"
    private const val KEY_CONSENT = "consent"
    private const val KEY_RUNNING = "running"
    private const val KEY_OPT_IN = "opt_in_partners"
    private const val KEY_OPT_OUT = "opt_out_partners"
    private const val KEY_MEMBER = "member_id"

    private var preferences: SharedPreferences? = null

    @JvmStatic
    fun init(application: Application) {
        preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun initialize(application: Application) = init(application)

    @JvmStatic
    fun setConsent(consent: Boolean) {
        preferences?.edit()?.putBoolean(KEY_CONSENT, consent)?.apply()
        if (!consent) {
            stop()
        }
    }

    @JvmStatic
    fun setOptInPartners(partners: List<String>) {
        preferences?.edit()?.putStringSet(KEY_OPT_IN, partners.toSet())?.apply()
    }

    @JvmStatic
    fun setOptOutPartners(partners: List<String>) {
        preferences?.edit()?.putStringSet(KEY_OPT_OUT, partners.toSet())?.apply()
    }

    /** Runs only with the member's consent. */
    @JvmStatic
    fun start() {
        val prefs = preferences ?: return
        prefs.edit().putBoolean(KEY_RUNNING, prefs.getBoolean(KEY_CONSENT, false)).apply()
    }

    @JvmStatic
    fun stop() {
        preferences?.edit()?.putBoolean(KEY_RUNNING, false)?.apply()
    }

    @JvmStatic
    fun isRunning(): Boolean = preferences?.getBoolean(KEY_RUNNING, false) ?: false

    @JvmStatic
    fun trackMember(memberId: Any?) {
        Timber.d("AdotMob member %s", memberId)
        preferences?.edit()?.putString(KEY_MEMBER, memberId?.toString())?.apply()
    }
}
