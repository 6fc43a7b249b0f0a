/*
 * Builds the Adot banner's view model by hand from a chain of javax.inject providers, each
 * wrapping the application component or the provider before it. One branch runs from
 * RetrofitProvider to AdotOptInAcceptanceServiceFactory to AdotOptInRepositoryFactory, and another
 * from MixPanelManagerProvider to AdotBannerTrackerFactory. Both branches meet DispatchersProvider
 * in AdotBannerViewModelProvider. None of the providers keeps what it returns, so every get() on
 * the last one walks the whole chain again and builds a new Retrofit, service, repository and
 * tracker.
 */
package com.dornero.features.userengagement.adotbanner.di

import com.dornero.features.userengagement.adotbanner.data.remote.AdotOptInAcceptanceService
import com.dornero.features.userengagement.adotbanner.presentation.AdotBannerTracker
import com.dornero.features.userengagement.adotbanner.presentation.AdotBannerViewModel
import com.dornero.features.userengagement.adotbanner.presentation.AdotOptInRepository
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.authentication.di.AuthenticationClientModule
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Retrofit
import javax.inject.Provider

/** Written in the generated style: the app's Retrofit, signed for the member. */
class RetrofitProvider(private val component: ApplicationComponent) : Provider<Retrofit> {
    override fun get(): Retrofit {
        // newBuilder makes a copy of the app's OkHttp client, so the auth interceptor is added to
        // this copy only and the shared client stays as it was.
        val signed = component.okHttpClient().newBuilder()
            .addInterceptor(AuthenticationClientModule.createAuthInterceptor(component.memberValidationStore())).build()
        return AuthenticationClientModule.withOkHttpClient(component.getRetrofit(), signed)
    }
}

class AdotOptInAcceptanceServiceFactory(private val retrofit: Provider<Retrofit>) : Provider<AdotOptInAcceptanceService> {
    override fun get(): AdotOptInAcceptanceService = retrofit.get().create(AdotOptInAcceptanceService::class.java)
}

class AdotOptInRepositoryFactory(private val service: Provider<AdotOptInAcceptanceService>) : Provider<AdotOptInRepository> {
    override fun get() = AdotOptInRepository(service.get())
}

class MixPanelManagerProvider(private val component: ApplicationComponent) : Provider<MixPanelManager> {
    override fun get(): MixPanelManager = component.mixPanelManager()
}

class AdotBannerTrackerFactory(private val mixPanelManager: Provider<MixPanelManager>) : Provider<AdotBannerTracker> {
    override fun get() = AdotBannerTracker(mixPanelManager.get())
}

class DispatchersProvider(private val component: ApplicationComponent) : Provider<CoroutineDispatcher> {
    /**
     * The view model gets the component's IO dispatcher, and AdotBannerViewModel switches to it
     * with withContext to send the answer off the main thread.
     */
    override fun get(): CoroutineDispatcher = component.getCoroutineDispatchers().io()
}

class AdotBannerViewModelProvider(
    private val repository: Provider<AdotOptInRepository>,
    private val tracker: Provider<AdotBannerTracker>,
    private val dispatchers: Provider<CoroutineDispatcher>,
) : Provider<AdotBannerViewModel> {
    override fun get() = AdotBannerViewModel(repository.get(), tracker.get(), dispatchers.get())
}

/** The style the banner's Compose host draws with: the app's default palette (the tree names no style provider). */
fun ApplicationComponent.styleProvider(): com.dornero.accountmanagment.compose.ColorPalette =
    com.dornero.accountmanagment.compose.ColorPalette.Default
