/*
 * Suspending calls the wallet view model makes to read the wallet, delete a saved method and send
 * refund bank details.
 */
package com.dornero.features.postsales.wallet.domain

import com.dornero.features.postsales.wallet.data.model.IbanInfoRequest
import com.dornero.features.postsales.wallet.domain.dto.M2mWallet

interface WalletRepository {
    suspend fun getWallet(): M2mWallet

    suspend fun deletePaymentMethod(paymentId: String)

    suspend fun sendBankDetails(request: IbanInfoRequest)
}
