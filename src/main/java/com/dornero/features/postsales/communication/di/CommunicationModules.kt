package com.dornero.features.postsales.communication.di

import android.content.Context
import com.dornero.features.postsales.communication.data.remote.CommunicationService
import com.dornero.features.postsales.communication.data.remote.EmailMobileNotificationsService
import com.dornero.features.postsales.communication.tracking.NotificationsEventTracker
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.app.injection.MemberComponent
import com.garrinia.authentication.di.AuthenticationClientModule
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.features.partners.PartnersCacheTimestamp
import com.garrinia.features.partners.PartnersDependencies
import com.garrinia.features.partners.PartnersRepository
import com.garrinia.features.partners.PartnersServiceFactory
import com.garrinia.features.partners.PartnersSettingsCache
import com.garrinia.features.partners.time.CachedTimeValidator
import com.garrinia.features.partners.time.CurrentTimeProvider
import com.garrinia.features.partners.time.PreferencesTimeProvider
import retrofit2.Retrofit

/*
 * The communication screens' graph, wired by hand from the member's component in the generated style
 * of the screens that build it (OtherCommunicationsFragment): each factory holds what it is built from
 * and provides what the screens read.
 */

/** The member's requests: the app's Retrofit client with the member's signature on each request. */
class CommunicationsNetworkFactory(val component: MemberComponent) {
    fun signedRetrofit(): Retrofit = ApplicationComponentHolder.component.let {
        val signedClient = it.okHttpClient().newBuilder()
            .addInterceptor(AuthenticationClientModule.createAuthInterceptor(it.memberValidationStore()))
            .build()
        AuthenticationClientModule.withOkHttpClient(component.getRetrofit(), signedClient)
    }

    fun communicationService(): CommunicationService = signedRetrofit().create(CommunicationService::class.java)
}

/** The member's commercial partner settings (the partners feature's repository, kept for a day). */
class CommunicationsDataSourceFactory(val component: MemberComponent) {
    fun partnersRepository(): PartnersRepository {
        val context: Context = component.getContext()
        val timestamp = PartnersCacheTimestamp(PartnersDependencies.getDefaultPreferences(context))
        return PartnersRepository(
            PartnersServiceFactory.createPartnersSettingsService { CommunicationsNetworkFactory(component).signedRetrofit() },
            PartnersSettingsCache(context, PartnersDependencies.createGson()),
            CachedTimeValidator(CurrentTimeProvider(), PreferencesTimeProvider(timestamp)),
            timestamp
        )
    }
}

/** What the communication screens track with. */
class CommunicationsTrackerFactory(val component: MemberComponent) {
    constructor(module: CommunicationModule, dependency: TrackerDependencyProvider) : this(dependency.component)

    fun tracker(): NotificationsEventTracker = NotificationsEventTracker(component.mixPanelManager())
}

/** The e-mail and mobile settings service, signed for the member. */
class ViewModelServiceProvider(val component: MemberComponent) {
    fun service(): EmailMobileNotificationsService =
        CommunicationsNetworkFactory(component).signedRetrofit().create(EmailMobileNotificationsService::class.java)
}

/** The schedulers the e-mail and mobile page loads on and delivers to. */
class ViewModelDependencyProvider(val component: MemberComponent) {
    fun schedulers(): SchedulersProvider = component.getSchedulersProvider()
}

class RepositoryDependencyProvider(val component: MemberComponent)

class TrackerDependencyProvider(val component: MemberComponent)

class CommunicationModule

class CommunicationsRepositoryFactory(val component: MemberComponent) {
    constructor(module: CommunicationModule, dependency: RepositoryDependencyProvider) : this(dependency.component)

    fun communicationService(): CommunicationService = CommunicationsNetworkFactory(component).communicationService()
}

class CommunicationsPreferencesFactory(val component: MemberComponent)

class CommunicationsGatewayFactory(val component: MemberComponent)

class CommunicationsNavigationFactory(val component: MemberComponent)
