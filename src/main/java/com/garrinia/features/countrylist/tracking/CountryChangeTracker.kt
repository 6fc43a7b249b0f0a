/*
 * Sends a Mixpanel "Change Country" event saying where in the app the country was switched and
 * what the old and new values were. The origin is mapped to a tunnel label, then one event is
 * built with that tunnel, country info, an id from OfflineUserIdStore and both countries, and sent
 * using the constructor's context.
 */
package com.garrinia.features.countrylist.tracking

import android.content.Context
import com.garrinia.features.countrylist.presentation.model.CountryOrigin
import com.garrinia.manager.CountryManager
import com.garrinia.vpcore.tracking.OfflineUserIdStore
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker

/**
 * Country change tracker.
 */
class CountryChangeTracker(private val context: Context) {

    fun trackCountryChange(origin: CountryOrigin, oldCountry: String, newCountry: String) {
        // This when is used as a value, so it must cover every CountryOrigin; a new origin won't
        // compile until it gets a label. STEP_FORM and LEGACY_REGISTRATION share "Registration".
        val tunnelName = when (origin) {
            CountryOrigin.WELCOME -> "National Gate"
            CountryOrigin.MENU -> "Burger Menu"
            CountryOrigin.FACEBOOK_REGISTRATION -> "Facebook Popin CGV"
            CountryOrigin.STEP_FORM -> "Registration"
            CountryOrigin.LEGACY_REGISTRATION -> "Registration"
        }

        // The final withCountryInfo argument is true only for STEP_FORM.
        MixpanelTracker.MixpanelEvent2
            .createEvent("Change Country")
            .withTunnel(tunnelName)
            .withCountryInfo(context, CountryManager.getCountryName(), origin == CountryOrigin.STEP_FORM)
            .withProperty("AB Test GUID", OfflineUserIdStore(context).getOrCreateUuid())
            .withProperty("Old Country", oldCountry)
            .withProperty("New Country", newCountry)
            .track(context)
    }
}
