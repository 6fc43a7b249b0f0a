/*
 * Adds Mixpanel properties, the Mixpanel distinct id and a OneTrust consent string to a URL.
 * buildUrl picks the path. Allow-listed external targets and ordinary URLs get query parameters
 * through Uri.Builder. Search-engine URLs, recognised by their fragment, get raw text appended to
 * the end of the whole string. Each call reads fresh values from MixpanelTracker and a new
 * OneTrust SDK object.
 */
package com.garrinia.vpcore.tracking

import android.content.Context
import android.net.Uri
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.garrinia.core.utils.Base64Utils
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import com.garrinia.vpcore.tracking.model.ConsentCategory
import com.garrinia.vpcore.tracking.onetrust.OneTrustCategoryMapper

/**
 * This class is responsible for building urls from various input sources, including mixpanel
 * parameters, and appending necessary information for tracking.
 */
class TrackingUrlBuilder(private val context: Context) {

    /**
     * Get consent string from OneTrust SDK.
     */
    private fun getOneTrustConsentString() : String {
        val sdk = OTPublishersHeadlessSDK(context)
        // Builds one id:value pair per ConsentCategory, joined by commas. For example, statuses 1
        // and -1 for groups A and B give A:1,B:0.
        return ConsentCategory.values().joinToString(",") { category ->
            val id = OneTrustCategoryMapper.toGroupId(category)
            // Only a status of 1 is reported as is, anything else becomes 0
            val value = sdk.getConsentStatusForGroupId(id)
                .takeIf { it == 1 }
                ?: 0
            "$id:$value"
        }
    }

    private fun getDistinctId(): String = getMixpanelManager().distinctId

    private fun getMixpanelManager() = MixpanelTracker.getInstance(context)

    // 10 = Base64.NO_WRAP | Base64.URL_SAFE
    private fun getMixpanelProperties(): String = Base64Utils.encodeBase64(getMixpanelManager().getProperties(false), 10)

    /**
     * The external check runs first, so a URL with an allow-listed externalUrl parameter is never
     * treated as a search-engine URL. Both that case and the default case reach buildUrlWithParams
     * with the same values.
     */
    fun buildUrl(baseUrl: String): String {
        val uri = Uri.parse(baseUrl)
        return when {
            isExternalUrl(uri) -> buildUrlWithConsent(uri)
            isSearchEngineUrl(uri) -> appendMixpanelParams(uri)
            else -> buildUrlWithParams(
                uri,
                getMixpanelProperties(),
                getDistinctId(),
                getOneTrustConsentString(),
            )
        }
    }

    /**
     * The URL is extended as a plain string, so these parameters land after the fragment and are
     * not encoded.
     */
    private fun appendMixpanelParams(uri: Uri) = StringBuilder(uri.toString())
        .append("&mp_properties=${getMixpanelProperties()}")
        .also {
            val consentString = getOneTrustConsentString()
            if (consentString != null) {
                it.append("&otConsentString=$consentString")
            }
        }
        .append("&distinct_id=${getDistinctId()}")
        .toString()

    /**
     * Build a Uri with the necessary parameters (Mixpanel properties, and consent string). Used
     * only for external URLs.
     */
    private fun buildUrlWithConsent(uri: Uri): String {
        val consentString: String = getOneTrustConsentString()
        return buildUrlWithParams(
            uri,
            getMixpanelProperties(),
            getDistinctId(),
            consentString,
        )
    }

    /**
     * appendQueryParameter encodes each value. The order is mp_properties, then otConsentString
     * when present, then distinct_id.
     */
    private fun buildUrlWithParams(
        uri: Uri,
        mixpanelProperties: String,
        distinctId: String,
        consentString: String?,
    ): String = uri.buildUpon()
        .appendQueryParameter("mp_properties", mixpanelProperties)
        .also { builder ->
            if (consentString != null) {
                builder.appendQueryParameter("otConsentString", consentString)
            }
        }
        .appendQueryParameter("distinct_id", distinctId)
        .toString()

    /**
     * True only when an externalUrl parameter exists, parses to a host, and that host matches an
     * allow-list entry.
     */
    private fun isExternalUrl(uri: Uri) =
        uri.getQueryParameter("externalUrl")
            ?.takeIf {
                val externalHost = Uri.parse(it).host
                externalHost != null && UrlAllowList.getHosts().any { host ->
                    matchesHost(externalHost, host)
                }
            } != null

    /**
     * A leading dot on the allowed entry is dropped, and a match needs equality or a dot before
     * the suffix. For example, entry .shop.test allows shop.test and m.shop.test but not
     * myshop.test.
     */
    private fun matchesHost(externalHost: String, host: String): Boolean {
        val allowedHost = host.removePrefix(".")
        return externalHost.equals(allowedHost, ignoreCase = true) ||
            externalHost.endsWith(".$allowedHost", ignoreCase = true)
    }

    private fun isSearchEngineUrl(uri: Uri) =
        uri.fragment?.startsWith("/VPV_SEARCHENGI?") == true
}
