/*
 * The states render switches on. Content, WebViewSuccess, Error and WebViewError trigger actions,
 * while Loading and WebViewFinished only toggle the progress and error views.
 */
package com.garrinia.payment.feature.ui

import com.garrinia.payment.feature.abstraction.dto.PaymentData

/** What the payment screen shows (PaymentViewModel). */
internal sealed class PaymentViewState {
    object Loading : PaymentViewState()
    data class Content(val data: PaymentData) : PaymentViewState()
    object Error : PaymentViewState()
    object WebViewFinished : PaymentViewState()
    data class WebViewError(val message: String) : PaymentViewState()
    data class WebViewSuccess(val params: Map<String, String>) : PaymentViewState()
}
