/*
 * Dagger providers for the member profile graph. The first seven read their value from the
 * ApplicationComponent on each get, and checkNotNullFromComponent fails if the component returns
 * null. Two of them wrap that value in a new domain service. ConfigurationProvider ignores the
 * component. The last provider passes the tracker through the profile module.
 */
package com.dornero.features.member.profile.di

import com.dornero.features.member.profile.domain.LogoutService
import com.dornero.features.member.profile.domain.LoyaltyService
import com.dornero.features.member.profile.tracking.MemberProfileTracker
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.datasource.MemberRepository
import com.garrinia.datasource.RegistrationInfoStore
import com.garrinia.datasource.config.ApiConfig
import com.garrinia.locale.LocaleManager
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/*
 * The member profile's providers, in the generated style: each reads one dependency from the app
 * component (or the profile's module).
 */

class ParametersRepositoryProvider(private val component: ApplicationComponent) : Provider<RegistrationInfoStore> {
    /**
     * The component's parametersDataSource is the instance that serves as the
     * RegistrationInfoStore.
     */
    override fun get(): RegistrationInfoStore =
        Preconditions.checkNotNullFromComponent(component.parametersDataSource())
}

class MemberRepositoryProvider(private val component: ApplicationComponent) : Provider<MemberRepository> {
    override fun get(): MemberRepository = Preconditions.checkNotNullFromComponent(component.memberRepository())
}

/**
 * This class has the same simple name as the scheduler type it provides, so that type is written
 * fully qualified here.
 */
class SchedulersProvider(
    private val component: ApplicationComponent
) : Provider<com.garrinia.core.base.scheduler.SchedulersProvider> {
    override fun get(): com.garrinia.core.base.scheduler.SchedulersProvider =
        Preconditions.checkNotNullFromComponent(component.getSchedulersProvider())
}

class TrackerProvider(private val component: ApplicationComponent) : Provider<MixPanelManager> {
    override fun get(): MixPanelManager = Preconditions.checkNotNullFromComponent(component.mixPanelManager())
}

/**
 * Provides the component's LocaleManager under the name CountryProvider.
 */
class CountryProvider(private val component: ApplicationComponent) : Provider<LocaleManager> {
    override fun get(): LocaleManager = Preconditions.checkNotNullFromComponent(component.getLocaleManager())
}

class LogoutServiceProvider(private val component: ApplicationComponent) : Provider<LogoutService> {
    /**
     * Builds a new LogoutService on every get, each around the session the component returns at
     * that moment.
     */
    override fun get(): LogoutService = LogoutService(Preconditions.checkNotNullFromComponent(component.getLoginSession()))
}

class LoyaltyServiceProvider(private val component: ApplicationComponent) : Provider<LoyaltyService> {
    /**
     * Builds a new LoyaltyService on every get from the component's AppInfo.
     */
    override fun get(): LoyaltyService = LoyaltyService(Preconditions.checkNotNullFromComponent(component.getAppInfo()))
}

/** The app's configuration of hosts and web addresses. */
class ConfigurationProvider(private val component: ApplicationComponent) : Provider<ApiConfig> {
    /**
     * ApiConfig is a Kotlin object, so every get returns the same instance and the component is
     * never read.
     */
    override fun get(): ApiConfig = ApiConfig
}

class MemberProfileModuleTrackerProvider(
    private val module: MemberProfileModule,
    private val trackerProvider: Provider<MemberProfileTracker>,
) : Factory<MemberProfileTracker> {
    /**
     * The tracker is requested from trackerProvider on every get; checkNotNullFromProvides fails
     * if the module's provides method returns null.
     */
    override fun get(): MemberProfileTracker =
        Preconditions.checkNotNullFromProvides(module.provideTracker(trackerProvider.get()))
}
