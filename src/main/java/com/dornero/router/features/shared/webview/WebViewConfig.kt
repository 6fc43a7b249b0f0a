package com.dornero.router.features.shared.webview

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * What a web view screen loads.
 */
sealed interface WebViewConfig : ParcelableParameter {
    /**
     * A page loaded from its URL.
     */
    @Parcelize
    data class UrlWebViewSource(val url: String) : WebViewConfig
}
