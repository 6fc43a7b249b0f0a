package com.dornero.orderpipe.common.model

/** The checkout's payment data (CheckoutViewStateMapper): the cart's hash, or the payment page's URL with the regexes telling failure and success apart. */
sealed class Payment2 : PaymentInfo {
    data class CartHash(val hash: String) : Payment2()

    data class PaymentUrl(val url: String, val failureRegex: String, val successRegex: String) : Payment2()
}
