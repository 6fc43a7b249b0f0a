/*
 * Builds a new CountryListViewModel on each get call, using only the application component. The
 * two secondary constructors accept the holder sets that callers assemble. Each one reads the
 * component off a single holder and delegates to the primary constructor, so both paths end in the
 * same get.
 */
package com.dornero.features.userengagement.countrylist.presentation

import com.dornero.features.userengagement.countrylist.injection.*
import com.garrinia.app.injection.ApplicationComponent
import javax.inject.Provider

/**
 * Makes the country list's view model from the application component; the spinner and the dialog each
 * hand it the modules they assemble.
 */
class CountryListViewModelFactory(private val component: ApplicationComponent) : Provider<CountryListViewModel> {

    /**
     * Only localeModule's component is read; the other arguments are accepted so the caller's
     * argument list matches this signature.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        productRepositoryModule: ProductRepositoryModule,
        analyticsRepositoryModule: AnalyticsRepositoryModule,
        serviceModule: ServiceModule,
        countryRepositoryModule: CountryRepositoryModule,
        deliveryModule: DeliveryModule,
        configModule: ConfigModule,
        shippingInfoLoader: ShippingInfoLoader,
        localeModule: LocaleModule,
        loggingModule: LoggingModule,
    ) : this(localeModule.component)

    /**
     * In this form the component comes from localeManagerProvider.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        getCountriesUseCaseFactory: GetCountriesUseCaseFactory,
        getSelectedCountryUseCaseFactory: GetSelectedCountryUseCaseFactory,
        countryRepositoryProvider: CountryRepositoryProvider,
        countryMapperFactory: CountryMapperFactory,
        localeManagerProvider: LocaleManagerProvider,
        memberSessionProvider: MemberSessionProvider,
        currentSiteFactory: CurrentSiteFactory,
        analyticsProvider: AnalyticsProvider,
        translationToolProvider: TranslationToolProvider,
    ) : this(localeManagerProvider.component)

    override fun get(): CountryListViewModel {
        // Fetched per call, so the io and main-thread schedulers come from the same schedulers
        // object.
        val schedulers = component.getSchedulersProvider().schedulers()
        // Not cached: every get returns a new view model with its own disposables, so sharing one
        // instance between spinner and dialog depends on how the caller stores it.
        return CountryListViewModel(
            component.getLocaleManager(),
            SwitchCountryUseCase(component.getLoginSession()),
            schedulers.io(),
            schedulers.mainThread(),
        )
    }
}
