/*
 * Describes a link to the travel sale's web view. It names the TravelOperation activity and hands
 * over a UrlWebViewSource built from url, and TravelRoute maps that name to WebViewActivity.
 */
package com.garrinia.business.operations.travel

import com.dornero.router.features.shared.webview.WebViewConfig
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import kotlinx.parcelize.Parcelize

/**
 * Opens the travel sale at [url], a web page (TravelRoute).
 */
@Parcelize
data class TravelOperationParams(val url: String) : ActivityLink<TravelOperationParams.Name> {

    override val activityName: Name
        get() = Name.TravelOperation

    /**
     * Each read builds a new source.
     */
    override val parameter: ParcelableParameter
        get() = WebViewConfig.UrlWebViewSource(url)

    enum class Name : ActivityName {
        TravelOperation
    }
}
