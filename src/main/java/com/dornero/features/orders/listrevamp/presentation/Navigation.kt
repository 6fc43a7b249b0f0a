/*
 * Closed set of navigation targets the presentation layer can emit, so a when expression over it
 * must cover every variant.
 */
package com.dornero.features.orders.listrevamp.presentation

import okhttp3.ResponseBody

sealed interface Navigation {
    data object Home : Navigation
    data class WebView(val url: String) : Navigation
    data class HelpSelector(val orderId: String?) : Navigation
    /**
     * The nullable ResponseBody is a one-shot stream, so whoever handles this target can read it
     * only once.
     */
    data class PdfViewer(val data: ResponseBody?, val orderId: String) : Navigation
    data class RevampNavigation(val orderId: String, val orderType: String) : Navigation
    data class MarketPlaceNavigation(val orderId: String, val soldBy: String) : Navigation
    data class RecycleNavigation(val url: String) : Navigation
    data class Navigator(val url: String) : Navigation
}
