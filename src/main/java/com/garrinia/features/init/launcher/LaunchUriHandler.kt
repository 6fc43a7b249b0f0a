/*
 * Prepares app-wide launch state: tracking is initialized, the stored country is cleared and a
 * partner id is stored. trackAppLaunch does this with defaults. handleLaunchUri reads the partner
 * id from the URI path and UTM values from the query, then reinitializes tracking with them and
 * logs widget launches.
 */
package com.garrinia.features.init.launcher

import android.content.Context
import android.net.Uri
import com.garrinia.core.utils.CollectionUtils
import com.garrinia.core.utils.UriUtils
import com.garrinia.manager.CountryManager
import com.garrinia.manager.PartnerManager
import com.garrinia.vpcore.tracking.mixpanel.MixpanelEvents
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import timber.log.Timber

internal object LaunchUriHandler {

    fun trackAppLaunch(context: Context) {
        // initialize mixpanel tracking
        MixpanelTracker.getInstance(context).initialize(
            partnerId = 0,
            memberId = null,
            launchUtmSource = null,
            launchUtmCampaign = null,
            launchUtmMedium = null,
            launchUtmTerm = null,
            launchUtmContent = null
        )

        // Reset country
        val countryManager = CountryManager
        countryManager.setCountryCode(null)
        countryManager.setCountryId(0)

        // Reset partner id
        PartnerManager.setPartnerId(0)
    }

    /**
     * Fires the widget launch event only when the source query parameter is exactly widget; a
     * missing parameter defaults to an empty string and never matches.
     */
    private fun trackWidgetSource(context: Context, uri: Uri) {
        val widgetSource = "widget"
        // track launches coming from the widget
        val source = UriUtils.getQueryParameter(uri, "source", "")
        if (source == widgetSource) {
            MixpanelEvents.widgetLaunch(uri).track(context)
        }
    }

    fun handleLaunchUri(context: Context, launchUri: Uri) {
        // Retrieve partner ID from URI path
        var partnerId = 0
        val pathSegments = splitPathSegments(launchUri)
        val partnerIdIndex = CollectionUtils.indexOf(pathSegments, "partnerid")
        // The bounds check skips a partnerid segment that is the last one, leaving partnerId at 0.
        if (partnerIdIndex != -1 && pathSegments.size > partnerIdIndex + 1) {
            try {
                val pId = UriUtils.decode(pathSegments[partnerIdIndex + 1])
                // For host home and path /partnerid/42, the segments are home, partnerid, 42, so
                // index 1 is found and 42 is parsed; a non-numeric value throws and partnerId
                // stays 0.
                partnerId = Integer.parseInt(pId)
                Timber.d("Partnerid retrieve from launch URI : %s", partnerId)
            } catch (e: Exception) {
                Timber.e(e, "Unable to retrieve Partnerid from URI %s", launchUri)
            }
        }

        // Retrieve UTM parameters from query parameters to init Mixpanel properties
        val utmSource = UriUtils.getQueryParameter(launchUri, "utm_source", null)
        val utmCampaign = UriUtils.getQueryParameter(launchUri, "utm_campaign", null)
        val utmMedium = UriUtils.getQueryParameter(launchUri, "utm_medium", null)
        val utmTerm = UriUtils.getQueryParameter(launchUri, "utm_term", null)
        val utmContent = UriUtils.getQueryParameter(launchUri, "utm_content", null)

        // initialize mixpanel tracking with UTM parameters
        MixpanelTracker.getInstance(context).initialize(
            partnerId = partnerId,
            memberId = null,
            launchUtmSource = utmSource,
            launchUtmCampaign = utmCampaign,
            launchUtmMedium = utmMedium,
            launchUtmTerm = utmTerm,
            launchUtmContent = utmContent
        )
        trackWidgetSource(context, launchUri)

        // Reset country
        val countryManager = CountryManager
        countryManager.setCountryCode(null)
        countryManager.setCountryId(0)

        // Store partner id
        PartnerManager.setPartnerId(partnerId)
    }

    /**
     * Prepends the host, so a partnerid written as the host itself is found at index 0. Kotlin's
     * split with limit 0 keeps trailing empty strings, so dropLastWhile removes those left by a
     * trailing slash. A URI without a host gives an empty array.
     */
    private fun splitPathSegments(uri: Uri): Array<String> {
        if (uri.host != null) {
            val path = uri.host + uri.encodedPath
            // Drop trailing empty segments
            return Regex("/")
                .split(path, 0)
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
        }
        return arrayOf()
    }
}
