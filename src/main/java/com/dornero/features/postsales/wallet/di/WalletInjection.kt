package com.dornero.features.postsales.wallet.di

import com.dornero.features.postsales.communication.di.CommunicationsNetworkFactory
import com.dornero.features.postsales.wallet.data.WalletRepositoryImpl
import com.dornero.features.postsales.wallet.data.remote.WalletService
import com.dornero.features.postsales.wallet.domain.WalletRepository
import com.garrinia.app.injection.MemberComponent
import javax.inject.Provider

/*
 * The wallet's graph, wired by hand from the member's component in the generated style of the screen
 * that builds it (WalletActivity.injectDependencies).
 */

class WalletModule

/** The wallet service, signed for the member. */
class WalletServiceProvider(val component: MemberComponent) {
    fun service(): WalletService = CommunicationsNetworkFactory(component).signedRetrofit().create(WalletService::class.java)
}

/** Where the wallet's requests run. */
class WalletDataProvider(val component: MemberComponent) {
    fun ioDispatcher() = component.getSchedulersProvider().coroutineDispatchers().ioDispatcher
}

/** Provides the wallet's repository (the factory of the module's repository binding). */
class SavingTextLoader(
    private val module: WalletModule,
    private val serviceProvider: WalletServiceProvider,
    private val dataProvider: WalletDataProvider
) : Provider<WalletRepository> {
    override fun get(): WalletRepository = WalletRepositoryImpl(serviceProvider.service(), dataProvider.ioDispatcher())
}
