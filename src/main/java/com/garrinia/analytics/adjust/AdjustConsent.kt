package com.garrinia.analytics.adjust

import com.garrinia.analytics.base.PreferenceConsent

/**
 * The member's consent to Adjust attribution, kept in the app's preferences. No attribution is
 * sent anywhere.
 */
object AdjustConsent : PreferenceConsent("adjust_consent")
