/*
 * Provides the application graph's bindings, from storage, session, locale and routing through
 * networking and translations to the app's start-up steps. The member validation store feeds the
 * login session, which together with the open-door flag builds the router; the OkHttp client feeds
 * Retrofit, which backs the general parameters repository; the locale manager reaches the consent,
 * parameter and Mixpanel code. Functions marked @Singleton are made once per component, while the
 * parameters repository and saver, the login validation handler, the home navigator and the
 * initializer set are made again on every request.
 */
package com.garrinia.app.injection

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.room.Room
import com.dornero.router.features.homeui.homes.HomesActivityLink
import com.dornero.vpcore.route.Router
import com.dornero.vpcore.route.RouterProvider
import com.dornero.vpcore.translation.tool.TranslationTool
import com.dornero.vpcore.translation.tool.data.local.TranslationDatabase
import com.garrinia.app.VpCoreDatabaseInitializer
import com.garrinia.app.config.AppConfig
import com.garrinia.app.initializers.app.AccengageInitializer
import com.garrinia.app.initializers.app.AppCompatInitializer
import com.garrinia.app.initializers.app.AppStartupInitializer
import com.garrinia.app.initializers.app.CrashlyticsInitializer
import com.garrinia.app.initializers.app.KawaUiTranslationInitializer
import com.garrinia.app.initializers.app.LifecycleObserverInitializer
import com.garrinia.app.initializers.app.MapsSdkInitializer
import com.garrinia.app.initializers.app.MemberLoginInitializer
import com.garrinia.app.initializers.member.AuthenticationChangeMemberInitializer
import com.garrinia.app.initializers.member.MemberInitializer
import com.garrinia.app.initializers.app.MixpanelInitializer
import com.garrinia.app.initializers.app.PlacesInitializer
import com.garrinia.app.initializers.app.SecurityProviderInitializer
import com.garrinia.app.initializers.app.ThreeTenBpInitializer
import com.garrinia.app.initializers.app.TrackingInitializer
import com.garrinia.authentication.LoginSession
import com.garrinia.features.welcome.validation.DeliveryPassInfoManager
import com.garrinia.features.welcome.validation.LoginValidationHandler
import com.garrinia.authentication.MemberValidationStore
import com.garrinia.core.base.scheduler.DefaultSchedulersProvider
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.featureflags.FeatureFlagger
import com.garrinia.features.deeplink.DeepLinkRouterFactory
import com.garrinia.features.open.doors.OpenDoorFeatureFlagProvider
import com.garrinia.locale.LocaleManager
import com.garrinia.vpcore.tracking.TrackingConsentManager
import com.garrinia.vpcore.tracking.onetrust.OneTrustInteractor
import com.garrinia.vpcore.tracking.onetrust.OneTrustUIParamsProvider
import com.dornero.vpcore.initialization.app.AppInitializer
import com.garrinia.R
import com.garrinia.core.utils.JsonUtils
import com.garrinia.datasource.RegistrationInfoStore
import com.garrinia.datasource.config.ApiConfig
import com.garrinia.features.init.router.InitUIInitializer
import com.garrinia.features.launcher.GeneralParametersRepository
import com.garrinia.features.launcher.GeneralParametersSaver
import com.garrinia.features.launcher.ModificationDateStorage
import com.garrinia.features.launcher.service.GeneralParametersService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import javax.inject.Singleton
import com.garrinia.core.featureflags.FeatureFlaggerInitProvider

/**
 * Declared as an object so the component calls these functions on its single INSTANCE; the module
 * holds no state besides the preferences file name.
 */
@Module
object ApplicationModule {

    /**
     * Scoped so the login session built below and every reader of memberValidationStore() share
     * one store.
     */
    @Provides
    @Singleton
    fun provideMemberValidationStore(application: Application): MemberValidationStore = MemberValidationStore(application)

    /**
     * Taking the store as a parameter makes Dagger create it before the session; the router and
     * the login validation handler both receive this same session.
     */
    @Provides
    @Singleton
    fun provideLoginSession(memberValidationStore: MemberValidationStore): LoginSession = LoginSession(memberValidationStore)

    /**
     * One locale manager for the app: the consent interactor, the modification date storage, the
     * parameters repository and saver, the registration store and the Mixpanel initializer all
     * receive this instance.
     */
    @Provides
    @Singleton
    fun provideLocaleManager(application: Application): LocaleManager = LocaleManager(application)

    /**
     * No class implementing the flag interface is built here; FeatureFlagger.createProxy returns
     * the object that answers it, and the scope keeps one for the router and the component's
     * getter.
     */
    @Provides
    @Singleton
    fun provideOpenDoorFeatureFlagProvider(): OpenDoorFeatureFlagProvider =
        FeatureFlagger.createProxy(OpenDoorFeatureFlagProvider::class.java)

    /**
     * The app's one router, with the login gates; the initializers register their mappers on it through
     * [RouterProvider].
     */
    @Provides
    @Singleton
    fun provideRouter(loginSession: LoginSession, openDoorFeatureFlagProvider: OpenDoorFeatureFlagProvider): Router =
        DeepLinkRouterFactory.createRouter(loginSession, openDoorFeatureFlagProvider).also { RouterProvider.setRouter(it) }

    /**
     * A Room database stored under the name translations; scoped so the translation tool and the
     * general parameters saver work on the same instance.
     */
    @Provides
    @Singleton
    fun provideTranslationDatabase(application: Application): TranslationDatabase =
        Room.databaseBuilder(application, TranslationDatabase::class.java, "translations").build()

    /**
     * The tool gets the DAO of the scoped database above, not a database of its own.
     */
    @Provides
    @Singleton
    fun provideTranslationTool(application: Application, database: TranslationDatabase): TranslationTool =
        TranslationTool(application, database.translationDao())

    /**
     * Scoped default schedulers, handed to every screen that asks the component for them,
     * including through the member graph.
     */
    @Provides
    @Singleton
    fun provideSchedulersProvider(): SchedulersProvider = DefaultSchedulersProvider()

    /** The OneTrust consent banner and data; internal to the tracking code, hence the JVM name Java calls. */
    @Provides
    @Singleton
    @JvmName("provideOneTrustInteractor")
    internal fun provideOneTrustInteractor(application: Application, localeManager: LocaleManager): OneTrustInteractor =
        OneTrustInteractor(application, OneTrustUIParamsProvider(), localeManager, TrackingConsentManager(application))

    /** The data host's client: the backend named by ApiConfig (the general parameters' data host once loaded). */
    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient()

    /**
     * ApiConfig.getDataHost() is read once, when the singleton is first requested, and that host
     * then stays for the app's lifetime; Retrofit's baseUrl throws IllegalArgumentException if the
     * host's path does not end with a slash. Gson from JsonUtils converts bodies, and the RxJava 2
     * adapter lets service methods return Rx types such as Single.
     */
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(ApiConfig.getDataHost())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    /**
     * Dates live in a private preferences file named by MODIFICATION_DATE_PREFERENCES; scoped so
     * the parameters repository and saver share the same storage.
     */
    @Provides
    @Singleton
    fun provideModificationDateStorage(application: Application, localeManager: LocaleManager): ModificationDateStorage =
        ModificationDateStorage(localeManager, application.getSharedPreferences(MODIFICATION_DATE_PREFERENCES, Context.MODE_PRIVATE))

    /**
     * Unscoped: each request creates a new Retrofit service object and reads the platform id from
     * the integer resource, while the storage and locale manager it receives are the shared
     * singletons.
     */
    @Provides
    fun provideGeneralParametersRepository(
        application: Application,
        retrofit: Retrofit,
        modificationDateStorage: ModificationDateStorage,
        localeManager: LocaleManager
    ): GeneralParametersRepository =
        GeneralParametersRepository(
            retrofit.create(GeneralParametersService::class.java),
            application.resources.getInteger(R.integer.platform_id),
            modificationDateStorage,
            localeManager
        )

    /**
     * Unscoped, and each saver gets a RegistrationInfoStore of its own, separate from the one
     * parametersDataSource() returns, though both are built over the same application and locale
     * manager.
     */
    @Provides
    fun provideGeneralParametersSaver(
        application: Application,
        modificationDateStorage: ModificationDateStorage,
        localeManager: LocaleManager,
        translationDatabase: TranslationDatabase
    ): GeneralParametersSaver =
        GeneralParametersSaver(application, modificationDateStorage, RegistrationInfoStore(application, localeManager), localeManager, translationDatabase)

    /**
     * Unscoped: the component passes freshly built repository and saver objects and a new
     * DeliveryPassInfoManager goes in, while the login session is the shared singleton.
     */
    @Provides
    fun provideLoginValidationHandler(
        application: Application,
        generalParametersRepository: GeneralParametersRepository,
        generalParametersSaver: GeneralParametersSaver,
        loginSession: LoginSession
    ): LoginValidationHandler =
        LoginValidationHandler(application, generalParametersRepository, generalParametersSaver, DeliveryPassInfoManager(application), loginSession)

    /**
     * Each navigator resolves HomesActivityLink through the shared router, so the home intent
     * follows whatever mappers are registered on the router when getHomeIntent runs.
     */
    @Provides
    fun provideHomeNavigator(router: Router): ApplicationComponent.HomeNavigator =
        object : ApplicationComponent.HomeNavigator {
            // The intent is built for the context passed in at call time, not for the application.
            override fun getHomeIntent(context: Context): Intent = router.createIntent(context, HomesActivityLink())
        }

    /** The app's own start-up steps; BaseInitializer.startAll runs them with the features' ones. */
    @Provides
    @ElementsIntoSet
    fun provideAppInitializers(
        coreConfig: AppConfig,
        localeManager: LocaleManager,
        loginSession: LoginSession,
        router: Router,
        application: Application
    ): Set<AppInitializer> =
        setOf(
            CrashlyticsInitializer(),
            AccengageInitializer(),
            TrackingInitializer(TrackingConsentManager(application)),
            VpCoreDatabaseInitializer(),
            FeatureFlaggerInitProvider(),
            AppCompatInitializer(),
            AppStartupInitializer(),
            MapsSdkInitializer(),
            SecurityProviderInitializer(),
            MixpanelInitializer(coreConfig, localeManager),
            LifecycleObserverInitializer(),
            PlacesInitializer(),
            ThreeTenBpInitializer(),
            KawaUiTranslationInitializer(),
            MemberLoginInitializer(loginSession, setOf(MemberInitializer, AuthenticationChangeMemberInitializer)),
            com.dornero.features.userengagement.welcome.router.WelcomeInitializer(),
            com.dornero.router.vpcore.external.ExternalLinkInitializer(),
            com.garrinia.features.userengagement.login.router.LoginInitializer(),
            com.garrinia.features.userengagement.registration.router.RegistrationInitializer(),
            com.dornero.features.user.engagement.gdpr.router.GDPRInitializer(),
            com.dornero.features.userengagement.adotbanner.router.AdotBannerInitializer(),
            com.dornero.features.userengagement.birthdatepopin.router.BirthDatePopInInitializer(),
            com.dornero.features.userengagement.termsandconditionspopin.router.TermsAndConditionsPopInInitializer(),
            com.garrinia.features.home.ui.router.HomeUIInitializer(),
            com.dornero.features.legacy.operation.webview.router.OperationWebViewInitializer(),
            com.dornero.features.misc.router.MiscInitializer(),
            com.dornero.features.postsales.personal.data.route.PersonalDataInitializer(),
            com.dornero.promotions.route.PromotionViewInitializer(),
            com.dornero.features.postsales.communication.route.CommunicationInitializer(),
            com.dornero.features.postsales.wallet.route.WalletInitializer(),
            com.dornero.accountmanagment.router.AccountManagementInitializer(),
            com.dornero.features.orders.route.OrdersInitializer(),
            com.dornero.confirmation.route.ConfirmationInitializer(),
            com.garrinia.marketplace.route.MarketplaceInitializer(),
            com.dornero.features.address.editing.route.AddressEditingInitializer(),
            com.dornero.features.returns.ReturnOrdersInitializer(),
            com.dornero.features.postsales.help.route.HelpInitializer(),
            com.dornero.recovery.CartRecoveryBottomSheetInitializer(),
            com.dornero.features.orderpipe.addtocart.route.AddToCartInitializer(),
            com.dornero.features.orderpipe.addtocart.route.AddToCartFeedbackInitializer(),
            com.garrinia.features.userengagement.sponsorship.router.SponsorshipInitializer(),
            com.dornero.features.member.profile.route.MemberProfileInitializer(),
            com.dornero.features.postsales.vouchers.route.VouchersInitializer(),
            com.dornero.features.postsales.brands.route.BrandsUiInitializer(),
            com.dornero.features.catalogdiscovery.router.CatalogDiscoveryInitializer(),
            com.dornero.features.userengagement.countrylist.router.RouteInitialization(),
            com.dornero.features.userengagement.opendoor.router.OpenDoorWelcomeInitializer(),
            com.dornero.features.userengagement.authentication.router.AuthenticationInitializer(),
            com.garrinia.app.initializers.app.RouteInitializer(),
            InitUIInitializer(router)
        )

    /**
     * Name of the preferences file for the modification dates; renaming it would leave dates
     * already stored behind in the old file.
     */
    private const val MODIFICATION_DATE_PREFERENCES = "general_parameters"
}
