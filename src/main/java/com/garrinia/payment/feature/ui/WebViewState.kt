package com.garrinia.payment.feature.ui

/** What the payment page's web view reports (PaymentWebViewClient). */
sealed class WebViewState {
    object Started : WebViewState()
    object Finished : WebViewState()
    data class Error(val message: String) : WebViewState()
    data class Success(val params: Map<String, String>) : WebViewState()
}
