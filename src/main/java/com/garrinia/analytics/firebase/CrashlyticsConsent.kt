package com.garrinia.analytics.firebase

import android.app.Application
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Switches the crash reports on or off with the member's consent. */
object CrashlyticsConsent {

    @JvmStatic
    fun init(application: Application) {
        FirebaseCrashlytics.getInstance()
    }

    @JvmStatic
    fun enable() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    @JvmStatic
    fun disable() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
    }
}
