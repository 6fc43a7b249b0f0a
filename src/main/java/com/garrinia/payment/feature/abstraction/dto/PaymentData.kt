package com.garrinia.payment.feature.abstraction.dto

/**
 * The payment page of a cart (PaymentService): the page's URL and the patterns of the URLs it ends on, when the
 * payment went through (success) or not (failure).
 */
interface PaymentData {
    val url: String
    val successRegex: String
    val failureRegex: String
}
