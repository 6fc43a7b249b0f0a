/*
 * Implements the domain's deactivate and delete remotes by forwarding each call to the Retrofit
 * service. When built in AccountManagementDependencies, both get the same service instance.
 */
package com.dornero.accountmanagment.data.remote

import com.dornero.accountmanagment.abstraction.DeactivateAccountReason
import com.dornero.accountmanagment.data.remote.model.DeactivationRequest
import com.dornero.accountmanagment.domain.repository.DeactivateAccountRemote
import com.dornero.accountmanagment.domain.repository.DeleteAccountRemote

class DeactivateAccountRemoteImpl(private val service: AccountManagementService) : DeactivateAccountRemote {
    /**
     * Wraps the picked reason text in the request body the POST sends.
     */
    override suspend fun deactivate(reason: String) = service.deactivate(DeactivationRequest(reason))

    /**
     * The service's response is returned as is, typed as the domain interface it implements.
     */
    override suspend fun fetchReasons(): DeactivateAccountReason = service.getDeactivationReasons()
}

class DeleteAccountRemoteImpl(private val service: AccountManagementService) : DeleteAccountRemote {
    override suspend fun deleteAccount() = service.delete()
}
