/*
 * Translates web view events from PaymentWebViewClient into payment screen states. Page start
 * shows Loading. Finish, error and success map to their WebView states, carrying the message or
 * query parameters. Any other state becomes Error.
 */
package com.garrinia.payment.feature.presentation

import com.garrinia.payment.feature.ui.PaymentViewState
import com.garrinia.payment.feature.ui.WebViewState

internal class WebViewStateMapper {

    fun map(webViewState: WebViewState): PaymentViewState = when (webViewState) {
        is WebViewState.Started -> PaymentViewState.Loading
        is WebViewState.Finished -> PaymentViewState.WebViewFinished
        is WebViewState.Error -> PaymentViewState.WebViewError(webViewState.message)
        is WebViewState.Success -> PaymentViewState.WebViewSuccess(webViewState.params)
        else -> PaymentViewState.Error
    }
}
