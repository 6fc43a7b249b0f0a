package com.garrinia.analytics.firebase

import com.garrinia.analytics.base.PreferenceConsent

/**
 * The member's consent to Firebase analytics, kept in the app's preferences. The app sends no
 * Firebase analytics events, so the consent only has to be kept.
 */
object FirebaseConsent : PreferenceConsent("firebase_consent")
