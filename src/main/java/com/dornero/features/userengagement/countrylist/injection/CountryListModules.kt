/*
 * Holds one process-wide slot for a translation tool, and a set of holder classes that carry the
 * application component. Some holders carry it directly and others reach it through the holders
 * they wrap. These holders are what the country list view model factory's secondary constructors
 * take. Each holder only stores what it is given and none calls into the component; the factory
 * reads the component back from LocaleModule or LocaleManagerProvider. TranslationToolRegistry is
 * global mutable state that stays null until a register call, and the last call wins.
 */
package com.dornero.features.userengagement.countrylist.injection

import com.dornero.vpcore.translation.tool.TranslationTool
import com.garrinia.app.injection.ApplicationComponent

// The pieces the country spinner and dialog assemble their view model factory from, by hand, out of the
// application component (written from their inject()).

/** Keeps the translation tool the country screens registered. */
object TranslationToolRegistry {
    /**
     * Null until register runs, so readers must handle null; the private setter leaves register as
     * the only way to change it from outside.
     */
    var translationTool: TranslationTool? = null
        private set

    /**
     * Overwrites any earlier tool: registering twice keeps the second one.
     */
    fun register(tool: TranslationTool) {
        translationTool = tool
    }
}

/**
 * Each of these holds the application component and nothing else, so holders built from one
 * component all share that same object.
 */
class AnalyticsModule(val component: ApplicationComponent)
class ConfigModule(val component: ApplicationComponent)
class CountryModule(val component: ApplicationComponent)
class DeliveryModule(val component: ApplicationComponent)
class LocaleModule(val component: ApplicationComponent)
class LoggingModule(val component: ApplicationComponent)
class ResourceModule(val component: ApplicationComponent)
class ServiceModule(val component: ApplicationComponent)
class SettingsModule(val component: ApplicationComponent)
class TranslationModule(val component: ApplicationComponent)
class UserModule(val component: ApplicationComponent)
/**
 * These wrap other holders rather than the component, so the component is reached by following
 * fields, e.g. CountryRepositoryModule.countryModule.component.
 */
class AnalyticsRepositoryModule(val analyticsModule: AnalyticsModule)
class ProductRepositoryModule(val serviceModule: ServiceModule)
class CountryRepositoryModule(val countryModule: CountryModule, val resourceModule: ResourceModule)
class SavingTextLoader
class ShippingTextLoader(val savingTextLoader: SavingTextLoader, val translationModule: TranslationModule)
class CheapestShippingTextLoader(val savingTextLoader: SavingTextLoader, val translationModule: TranslationModule)
class ShippingDiscountLoader(val savingTextLoader: SavingTextLoader, val userModule: UserModule)
/**
 * Groups the three text loaders with the settings holder; each loader carries whatever
 * SavingTextLoader instance it was built with.
 */
class ShippingInfoLoader(
    val shippingTextLoader: ShippingTextLoader,
    val cheapestShippingTextLoader: CheapestShippingTextLoader,
    val shippingDiscountLoader: ShippingDiscountLoader,
    val settingsModule: SettingsModule,
)

/**
 * Same shape as the modules above: one application component per provider, nothing derived from
 * it.
 */
class AnalyticsProvider(val component: ApplicationComponent)
class BuildInfoProvider(val component: ApplicationComponent)
class CountryRepositoryProvider(val component: ApplicationComponent)
class FeatureFlagsProvider(val component: ApplicationComponent)
class FlagResolverProvider(val component: ApplicationComponent)
class LocaleManagerProvider(val component: ApplicationComponent)
class MemberSessionProvider(val component: ApplicationComponent)
class ResourcesProvider(val component: ApplicationComponent)
class SelectedCountryStoreProvider(val component: ApplicationComponent)
class SiteConfigurationProvider(val component: ApplicationComponent)
class TranslationToolProvider(val component: ApplicationComponent)
class GetCountriesUseCaseFactory(val countryRepositoryProvider: CountryRepositoryProvider)
class GetSelectedCountryUseCaseFactory(val selectedCountryStoreProvider: SelectedCountryStoreProvider)
class CountryMapperFactory(val resourcesProvider: ResourcesProvider, val flagResolverProvider: FlagResolverProvider)
/**
 * Carries no state; the three Provide factories below each pair one instance with a component
 * provider.
 */
class SiteModule
class ProvideSiteIdFactory(val module: SiteModule, val siteConfigurationProvider: SiteConfigurationProvider)
class ProvideLocaleFactory(val module: SiteModule, val siteConfigurationProvider: SiteConfigurationProvider)
class ProvideAppIdFactory(val module: SiteModule, val buildInfoProvider: BuildInfoProvider)
/**
 * Nests several holders deep, e.g. siteIdFactory.siteConfigurationProvider.component reaches the
 * application component.
 */
class CurrentSiteFactory(
    val siteIdFactory: ProvideSiteIdFactory,
    val localeFactory: ProvideLocaleFactory,
    val appIdFactory: ProvideAppIdFactory,
    val featureFlagsProvider: FeatureFlagsProvider,
)
