/*
 * Implements BrandsComponent by hand over the application component. The service, the repository
 * and the schedulers adapter are lazy properties, built on first use and then kept for this
 * component's life, so every use case it returns shares one repository and one signed service. The
 * use case methods, resourceProvider and the notification-setting use case build a new object on
 * each call; the rest pass the application component's objects through. Instances come only from
 * create, since the constructor is private.
 */
package com.dornero.features.postsales.brands.ui.di

import com.dornero.features.postsales.brands.heart.data.usecase.GetNotificationSettingUseCaseImpl
import com.dornero.features.postsales.brands.heart.domain.GetNotificationSettingUseCase
import com.dornero.features.postsales.brands.ui.data.BrandsDataRepository
import com.dornero.features.postsales.brands.ui.data.FetchAllBrandsUseCaseImpl
import com.dornero.features.postsales.brands.ui.data.IsSubscribedBrandUseCaseImpl
import com.dornero.features.postsales.brands.ui.data.SearchBrandsUseCaseImpl
import com.dornero.features.postsales.brands.ui.data.UpdateFavoritesUseCaseImpl
import com.dornero.features.postsales.brands.ui.data.remote.BrandsService
import com.dornero.features.postsales.brands.ui.domain.BrandsRepository
import com.dornero.features.postsales.brands.ui.domain.FetchAllBrandsUseCase
import com.dornero.features.postsales.brands.ui.domain.IsSubscribedBrandUseCase
import com.dornero.features.postsales.brands.ui.domain.SearchBrandsUseCase
import com.dornero.features.postsales.brands.ui.domain.UpdateFavoritesUseCase
import com.dornero.vpcore.route.LinkRouter
import com.dornero.vpcore.schedulers.DefaultCoroutineDispatchers
import com.dornero.vpcore.schedulers.SchedulersProvider
import com.dornero.vpcore.translation.tool.TranslationTool
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.authentication.di.AuthenticationClientModule
import com.garrinia.locale.LocaleManager
import com.garrinia.utils.ResourceProvider
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager

/**
 * [BrandsComponent] over the application component, written in place of Dagger's generated one: the
 * brands service goes through the app's Retrofit with a client that signs each request for the
 * member; the repository and the use cases are one instance each ([BrandsScope]).
 */
internal class DaggerBrandsComponent private constructor(
    private val applicationComponent: ApplicationComponent
) : BrandsComponent {

    private val brandsService: BrandsService by lazy {
        // newBuilder copies the app's OkHttp client, sharing its pool and settings without
        // changing it, then adds an interceptor built from the member validation store.
        val signedClient = applicationComponent.okHttpClient().newBuilder()
            .addInterceptor(AuthenticationClientModule.createAuthInterceptor(applicationComponent.memberValidationStore()))
            .build()
        // The service is created from the app's Retrofit paired with the signed client through
        // AuthenticationClientModule.withOkHttpClient.
        AuthenticationClientModule.withOkHttpClient(applicationComponent.getRetrofit(), signedClient)
            .create(BrandsService::class.java)
    }

    /**
     * One repository per component; brandsRepository() and every use case below read this same
     * instance.
     */
    private val brandsRepository: BrandsRepository by lazy { BrandsDataRepository(brandsService) }

    /** The app's schedulers and dispatchers, under the vpcore interface the brands screens read. */
    private val schedulersProvider: SchedulersProvider by lazy {
        // Read once when the adapter is first built; the adapter's methods then delegate to this
        // app provider.
        val app = applicationComponent.getSchedulersProvider()
        object : SchedulersProvider {
            // Builds a new wrapper on each call; each scheduler is still taken from the app
            // provider at the moment it is asked for.
            override fun rxJavaSchedulers() = object : SchedulersProvider.RxJavaSchedulers {
                override fun mainThread() = app.schedulers().mainThread()
                override fun io() = app.schedulers().io()
                override fun computation() = app.schedulers().computation()
            }

            // A new DefaultCoroutineDispatchers on each call, filled in main, io, default order
            // from the app's dispatchers.
            override fun coroutineDispatchers() = DefaultCoroutineDispatchers(
                app.coroutineDispatchers().mainDispatcher,
                app.coroutineDispatchers().ioDispatcher,
                app.coroutineDispatchers().defaultDispatcher
            )
        }
    }

    override fun schedulersProvider(): SchedulersProvider = schedulersProvider

    override fun linkRouter(): LinkRouter = applicationComponent.getLinkRouter()

    override fun mixPanelManager(): MixPanelManager = applicationComponent.mixPanelManager()

    /**
     * A new ResourceProvider over the app context on every call.
     */
    override fun resourceProvider(): ResourceProvider = ResourceProvider(applicationComponent.getContext())

    override fun getTranslationTool(): TranslationTool = applicationComponent.getTranslationTool()

    override fun localeManager(): LocaleManager = applicationComponent.getLocaleManager()

    override fun isSubscribedBrandUseCase(): IsSubscribedBrandUseCase = IsSubscribedBrandUseCaseImpl(brandsRepository)

    /**
     * Built on the application context on each call, independent of the brands repository.
     */
    override fun getNotificationSettingUseCase(): GetNotificationSettingUseCase =
        GetNotificationSettingUseCaseImpl(applicationComponent.getContext())

    override fun updateFavoritesUseCase(): UpdateFavoritesUseCase = UpdateFavoritesUseCaseImpl(brandsRepository)

    override fun searchBrandsUseCase(): SearchBrandsUseCase = SearchBrandsUseCaseImpl(brandsRepository)

    override fun brandsRepository(): BrandsRepository = brandsRepository

    override fun fetchAllBrandsUseCase(): FetchAllBrandsUseCase = FetchAllBrandsUseCaseImpl(brandsRepository)

    companion object {
        // Each call makes a separate component with its own service and repository.
        fun create(applicationComponent: ApplicationComponent): BrandsComponent = DaggerBrandsComponent(applicationComponent)
    }
}
