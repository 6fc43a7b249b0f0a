package com.dornero.accountmanagment.presentation

import com.dornero.accountmanagment.data.remote.AccountManagementService
import com.dornero.accountmanagment.data.remote.DeactivateAccountRemoteImpl
import com.dornero.accountmanagment.data.remote.DeleteAccountRemoteImpl
import com.dornero.accountmanagment.domain.repository.DeactivateAccountRemote
import com.dornero.accountmanagment.domain.repository.DeleteAccountRemote
import com.dornero.features.postsales.communication.di.CommunicationsNetworkFactory
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.app.injection.ComponentProvider

/**
 * What the account management screens reach the backend with, signed for the logged-in member.
 */
class AccountManagementDependencies(
    val deactivateAccountRemote: DeactivateAccountRemote,
    val deleteAccountRemote: DeleteAccountRemote
)

/**
 * The account management's dependencies, from the member's component (the screens are open to a
 * logged-in member only).
 */
internal fun ApplicationComponent.dependencies(): AccountManagementDependencies {
    val service = CommunicationsNetworkFactory(requireNotNull(ComponentProvider.memberComponent()))
        .signedRetrofit().create(AccountManagementService::class.java)
    return AccountManagementDependencies(DeactivateAccountRemoteImpl(service), DeleteAccountRemoteImpl(service))
}
