/*
 * Switches consent on or off for each third-party tracking SDK by dispatching on the TrackingSdk
 * value to that SDK's own enable or disable call. initServices sets up the SDKs that need the
 * Application. applyConsentData turns a map of 0/1 flags into calls to revokeConsent or
 * grantConsent. Values with no matching branch are ignored.
 */
package com.garrinia.vpcore.tracking

import android.app.Application
import android.content.Context
import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship
import com.garrinia.analytics.adjust.AdjustConsent
import com.garrinia.analytics.adotmob.AdotMobSdk
import com.garrinia.analytics.facebook.FacebookConsent
import com.garrinia.analytics.firebase.CrashlyticsConsent
import com.garrinia.analytics.firebase.FirebaseConsent
import com.garrinia.vpcore.tracking.accengage.AccengageManager
import com.garrinia.vpcore.tracking.accengage.ActivityCallbacks
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import com.garrinia.vpcore.tracking.model.TrackingSdk
import timber.log.Timber

class TrackingConsentManager(private val context: Context) {

    fun revokeConsent(category: TrackingSdk) {
        when (category) {
            TrackingSdk.Crashlytics -> CrashlyticsConsent.disable()
            TrackingSdk.Firebase -> FirebaseConsent.disable()
            TrackingSdk.Facebook -> FacebookConsent.disable()
            TrackingSdk.Accengage -> AccengageManager.setConsent(context, false)
            // Mixpanel is opted out on the shared instance returned by getInstance for this
            // context.
            TrackingSdk.Mixpanel -> MixpanelTracker.getInstance(context).optOutTracking()
            TrackingSdk.Adjust -> AdjustConsent.disable()
            TrackingSdk.Adotmob -> AdotMobSdk.setConsent(false)
            // For Airship, only the push feature is disabled through its privacy manager. Other
            // Airship features are left as they are.
            TrackingSdk.Airship -> UAirship.shared().privacyManager.disable(PrivacyManager.FEATURE_PUSH)
            else -> {
                // Do nothing
            }
        }
    }

    fun grantConsent(category: TrackingSdk) {
        when (category) {
            TrackingSdk.Crashlytics -> CrashlyticsConsent.enable()
            TrackingSdk.Firebase -> FirebaseConsent.enable()
            TrackingSdk.Facebook -> FacebookConsent.enable()
            TrackingSdk.Accengage -> AccengageManager.setConsent(context, true)
            TrackingSdk.Mixpanel -> MixpanelTracker.getInstance(context).optInTracking()
            TrackingSdk.Adjust -> AdjustConsent.enable()
            TrackingSdk.Adotmob -> AdotMobSdk.setConsent(true)
            TrackingSdk.Airship -> UAirship.shared().privacyManager.enable(PrivacyManager.FEATURE_PUSH)
            else -> {
                // Do nothing
            }
        }
    }

    fun initServices(application: Application) {
        CrashlyticsConsent.init(application)
        FirebaseConsent.init(application)
        FacebookConsent.init(application)
        // Accengage gets no init call here, unlike the SDKs around it. Instead, ActivityCallbacks
        // is registered for the application's activity lifecycle.
        application.registerActivityLifecycleCallbacks(ActivityCallbacks())
        AdjustConsent.init(application)
        AdotMobSdk.init(application)
    }

    fun applyConsentData(consentData: Map<TrackingSdk, Int>) {
        Timber.d("consentData=$consentData")

        // Entries are applied in map order: 1 grants and 0 revokes. Any other value, for example
        // 2, leaves that SDK's consent untouched.
        consentData.forEach { (category, value) ->
            when (value) {
                0 -> revokeConsent(category)
                1 -> grantConsent(category)
            }
        }
    }
}
