/*
 * Wires the two premium banner fragments from the logged-in member's graph. Within one graph, both
 * inject methods fill a fragment through the same members injector and give it the same view model
 * factory. The repository behind that factory comes from a provider, so its HTTP client and web
 * service are only built when the provider is asked.
 */
package com.dornero.premium.di

import com.dornero.premium.data.LoyaltyNetwork
import com.dornero.premium.data.remote.LoyaltyService
import com.dornero.premium.domain.LoyaltyRepository
import com.dornero.premium.presentation.LoyaltyPresenterFactory
import com.dornero.premium.presentation.PremiumBannerViewModel
import com.dornero.premium.ui.banner.PremiumBannerMembersInjector
import com.dornero.premium.ui.banner.PremiumRenewalFragment
import com.dornero.premium.ui.banner.PremiumSubscriptionFragment
import com.dornero.premium.ui.banner.PremiumSubscriptionNavigator
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.app.initializers.member.MemberInitializer
import com.garrinia.app.injection.MemberComponent
import com.garrinia.authentication.di.AuthenticationClientModule
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.router.intentbuilder.LoyaltyIntentBuilder
import com.garrinia.vpcore.tracking.ExceptionTracker
import javax.inject.Provider

/**
 * The premium banners' graph over the member's: the premium web service (signed for the member) behind the banner
 * view model, and the navigator to the premium page.
 */
abstract class LoyaltyComponent {

    internal abstract fun inject(fragment: PremiumSubscriptionFragment)

    internal abstract fun inject(fragment: PremiumRenewalFragment)

    private class Impl(private val member: MemberComponent) : LoyaltyComponent() {

        // Each get builds a new client: the application's OkHttpClient with the member validation
        // interceptor added. That client is swapped into the member's Retrofit, and the premium
        // service is created from it, with network work on the I/O scheduler.
        private val repositoryProvider = Provider<LoyaltyRepository> {
            val applicationComponent = ApplicationComponentHolder.getComponent()
            val signedClient = applicationComponent.okHttpClient().newBuilder()
                .addInterceptor(AuthenticationClientModule.createAuthInterceptor(applicationComponent.memberValidationStore()))
                .build()
            val service = AuthenticationClientModule.withOkHttpClient(member.getRetrofit(), signedClient).create(LoyaltyService::class.java)
            LoyaltyNetwork(service, member.getSchedulersProvider().schedulers().io())
        }

        // There is one factory per graph, shared by both fragments; the tracker provider yields a
        // new ExceptionTracker on each request.
        private val viewModelFactory = ProviderViewModelFactory(
            LoyaltyPresenterFactory.create(repositoryProvider, Provider { ExceptionTracker() }, Provider { member.getSchedulersProvider() })
        )

        // Each navigator the injector requests wraps a new LoyaltyIntentBuilder.
        private val injector = PremiumBannerMembersInjector.create<PremiumBannerViewModel>(Provider {
            PremiumSubscriptionNavigator(LoyaltyIntentBuilder())
        })

        // Members are injected first, then the shared factory is assigned to the fragment
        // directly.
        override fun inject(fragment: PremiumSubscriptionFragment) {
            injector.injectMembers(fragment)
            fragment.viewModelFactory = viewModelFactory
        }

        override fun inject(fragment: PremiumRenewalFragment) {
            injector.injectMembers(fragment)
            fragment.viewModelFactory = viewModelFactory
        }
    }

    /**
     * Nothing is cached: every call to get reads the current member component and builds new
     * providers and a new factory.
     */
    companion object {
        /** The graph of the member logged in. */
        fun get(): LoyaltyComponent = Impl(MemberInitializer.component())
    }
}
