package com.dornero.features.postsales.vouchers.di

import com.dornero.features.postsales.vouchers.data.remote.VouchersService
import com.dornero.features.postsales.vouchers.data.repository.VouchersRepository
import com.dornero.features.postsales.vouchers.tracking.VouchersTracker
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.authentication.di.AuthenticationClientModule
import com.garrinia.core.base.scheduler.SchedulersProvider
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/*
 * The vouchers page's graph, wired by hand from the application component in the generated style
 * of the screen that builds it (VouchersActivity.inject): each factory holds what it is built from
 * and provides what the page reads.
 */

/** The member's requests: the app's client with the member's signature on each request. */
class VouchersNetworkFactory(val component: ApplicationComponent) {
    fun signedClient(): OkHttpClient = component.okHttpClient().newBuilder()
        .addInterceptor(AuthenticationClientModule.createAuthInterceptor(component.memberValidationStore()))
        .build()
}

/** The vouchers web service, through the app's Retrofit (its base URL and converters) and a given client. */
class VouchersServiceFactory(val component: ApplicationComponent) {
    fun vouchersService(client: OkHttpClient): VouchersService =
        AuthenticationClientModule.withOkHttpClient(component.getRetrofit(), client).create(VouchersService::class.java)
}

class VouchersRepositoryFactory(
    private val serviceFactory: VouchersServiceFactory,
    private val networkFactory: VouchersNetworkFactory,
) : Provider<VouchersRepository> {
    override fun get(): VouchersRepository =
        VouchersRepository(serviceFactory.vouchersService(networkFactory.signedClient()))
}

/** The app's Retrofit, whose converter reads the backend's error answers (VouchersMapper). */
class VouchersRetrofitFactory(val component: ApplicationComponent) {
    fun retrofit(): Retrofit = component.getRetrofit()
}

/** The page's tracker and the schedulers its loading runs on. */
class VouchersUseCaseFactory(val component: ApplicationComponent) {
    fun tracker(): VouchersTracker = VouchersTracker(component.mixPanelManager())
    fun schedulers(): SchedulersProvider = component.getSchedulersProvider()
}
