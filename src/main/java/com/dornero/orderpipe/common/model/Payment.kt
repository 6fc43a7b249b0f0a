package com.dornero.orderpipe.common.model

/** The payment a cart goes to: its amount, the order's reference and the payment token. */
sealed class Payment {
    data class Details(val amount: Double, val reference: String, val token: String) : Payment()
}
