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
import com.garrinia.app.initializers.app.AppCompatInitializer
import com.garrinia.app.initializers.app.CrashlyticsInitializer
import com.garrinia.app.initializers.app.KawaUiTranslationInitializer
import com.garrinia.app.initializers.app.LifecycleObserverInitializer
import com.garrinia.app.initializers.app.MapsSdkInitializer
import com.garrinia.app.initializers.app.MemberLoginInitializer
import com.garrinia.app.initializers.member.MemberInitializer
import com.garrinia.app.initializers.app.MixpanelInitializer
import com.garrinia.app.initializers.app.PlacesInitializer
import com.garrinia.app.initializers.app.SecurityProviderInitializer
import com.garrinia.app.initializers.app.ThreeTenBpInitializer
import com.garrinia.app.initializers.app.TrackingInitializer
import com.garrinia.authentication.LoginSession
import com.garrinia.authentication.MemberValidationStore
import com.garrinia.core.base.scheduler.DefaultSchedulersProvider
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.featureflags.FeatureFlagger
import com.garrinia.features.deeplink.DeepLinkRouterFactory
import com.garrinia.features.open.doors.OpenDoorFeatureFlagProvider
import com.garrinia.locale.LocaleManager
import com.garrinia.vpcore.tracking.TrackingConsentManager
import com.dornero.vpcore.initialization.app.AppInitializer
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import javax.inject.Singleton

@Module
object ApplicationModule {

    @Provides
    @Singleton
    fun provideLoginSession(application: Application): LoginSession = LoginSession(MemberValidationStore(application))

    @Provides
    @Singleton
    fun provideLocaleManager(application: Application): LocaleManager = LocaleManager(application)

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

    @Provides
    @Singleton
    fun provideTranslationTool(application: Application): TranslationTool {
        val database = Room.databaseBuilder(application, TranslationDatabase::class.java, "translations").build()
        return TranslationTool(application, database.translationDao())
    }

    @Provides
    @Singleton
    fun provideSchedulersProvider(): SchedulersProvider = DefaultSchedulersProvider()

    @Provides
    fun provideHomeNavigator(router: Router): ApplicationComponent.HomeNavigator =
        object : ApplicationComponent.HomeNavigator {
            override fun getHomeIntent(context: Context): Intent = router.createIntent(context, HomesActivityLink())
        }

    /** The app's own start-up steps; BaseInitializer.startAll runs them with the features' ones. */
    @Provides
    @ElementsIntoSet
    fun provideAppInitializers(
        coreConfig: AppConfig,
        localeManager: LocaleManager,
        loginSession: LoginSession,
        application: Application
    ): Set<AppInitializer> =
        setOf(
            CrashlyticsInitializer(),
            TrackingInitializer(TrackingConsentManager(application)),
            VpCoreDatabaseInitializer(),
            AppCompatInitializer(),
            MapsSdkInitializer(),
            SecurityProviderInitializer(),
            MixpanelInitializer(coreConfig, localeManager),
            LifecycleObserverInitializer(),
            PlacesInitializer(),
            ThreeTenBpInitializer(),
            KawaUiTranslationInitializer(),
            MemberLoginInitializer(loginSession, setOf(MemberInitializer))
        )
}
