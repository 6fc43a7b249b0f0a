/*
 * Implements the wallet repository by calling the wallet service on the injected dispatcher. Each
 * method moves the request onto ioDispatcher and returns the service's result, or rethrows its
 * failure, to the caller's coroutine.
 */
package com.dornero.features.postsales.wallet.data

import com.dornero.features.postsales.wallet.data.model.IbanInfoRequest
import com.dornero.features.postsales.wallet.data.remote.WalletService
import com.dornero.features.postsales.wallet.domain.WalletRepository
import com.dornero.features.postsales.wallet.domain.dto.M2mWallet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class WalletRepositoryImpl(
    private val service: WalletService,
    private val ioDispatcher: CoroutineDispatcher
) : WalletRepository {

    /**
     * withContext suspends the caller until the request ends and then resumes it on the caller's
     * own context.
     */
    override suspend fun getWallet(): M2mWallet = withContext(ioDispatcher) { service.getWallet() }

    override suspend fun deletePaymentMethod(paymentId: String) = withContext(ioDispatcher) { service.deletePaymentMethod(paymentId) }

    override suspend fun sendBankDetails(request: IbanInfoRequest) = withContext(ioDispatcher) { service.sendBankDetails(request) }
}
