package com.dornero.features.postsales.wallet.domain.dto

import com.dornero.features.postsales.wallet.data.model.PaymentMethod

/**
 * The member's wallet: the saved payment methods, and whether a refund waits for the member's bank
 * details.
 */
interface M2mWallet {
    val refundRequested: Boolean
    val paymentMethods: List<PaymentMethod>
}
