/*
 * Wallet details response implementing M2mWallet; the payment method list defaults to empty when
 * omitted.
 */
package com.dornero.features.postsales.wallet.data.model

import androidx.annotation.Keep

import com.dornero.features.postsales.wallet.domain.dto.M2mWallet

@Keep
data class WalletDetailsResponse(
    override val refundRequested: Boolean,
    override val paymentMethods: List<PaymentMethod> = emptyList()
) : M2mWallet
