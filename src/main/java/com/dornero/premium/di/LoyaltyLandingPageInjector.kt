/*
 * Fills a premium landing page activity from the logged-in member's graph. Unlike the banner
 * graph, it builds the signed client, premium service and network at once. It then hands them to a
 * members injector through providers; the translation tool is set directly before that injector
 * runs.
 */
package com.dornero.premium.di

import com.dornero.orderpipe.toolbar.NoSolidToolbarDelegate
import com.dornero.premium.data.LoyaltyNetwork
import com.dornero.premium.data.remote.LoyaltyService
import com.dornero.premium.presentation.PremiumSubscriptionViewModel
import com.dornero.premium.presentation.image.BannerUrlProvider
import com.dornero.premium.presentation.mapper.AddToCartResponseMapper
import com.dornero.premium.presentation.mapper.LoyaltyConfigurationMapper
import com.dornero.premium.ui.view.LoyaltyLandingPageActivity
import com.dornero.premium.ui.view.LoyaltyLandingPageMembersInjector
import com.dornero.vpcore.route.RouterProvider
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.app.initializers.member.MemberInitializer
import com.garrinia.authentication.di.AuthenticationClientModule
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.datasource.config.ApiConfig
import com.garrinia.router.intentbuilder.ActivityIntentBuilder
import com.garrinia.vpcore.tracking.ExceptionTracker
import javax.inject.Provider

/**
 * Injects the premium landing page from the member's graph: the premium web service (signed for the member) behind
 * the view model, the banners' addresses on the content host, the toolbar and the order pipe's intent.
 */
object LoyaltyLandingPageInjector {

    fun inject(activity: LoyaltyLandingPageActivity) {
        val member = MemberInitializer.component()
        val applicationComponent = ApplicationComponentHolder.getComponent()
        // This uses the same signing as the banner graph: the application's OkHttpClient plus the
        // member validation interceptor, in place of the member Retrofit's client.
        val signedClient = applicationComponent.okHttpClient().newBuilder()
            .addInterceptor(AuthenticationClientModule.createAuthInterceptor(applicationComponent.memberValidationStore()))
            .build()
        val service = AuthenticationClientModule.withOkHttpClient(member.getRetrofit(), signedClient).create(LoyaltyService::class.java)
        // One network instance is created per inject call. It is captured by the view model
        // provider below and passed as both of the view model's first two arguments.
        val network = LoyaltyNetwork(service, member.getSchedulersProvider().schedulers().io())
        activity.translationTool = member.getTranslationTool()
        LoyaltyLandingPageMembersInjector.create(
            Provider { member.getLocaleManager() },
            Provider { BannerUrlProvider(member.getContext(), ApiConfig.getContentHost()) },
            Provider { NoSolidToolbarDelegate() },
            Provider { ActivityIntentBuilder(RouterProvider.getRouter()) },
            Provider {
                // The outer provider gives a new factory per request, and each factory builds a
                // new view model per request; all of them reuse the network built above.
                ProviderViewModelFactory(Provider {
                    PremiumSubscriptionViewModel(network, network, AddToCartResponseMapper(), LoyaltyConfigurationMapper(),
                        ExceptionTracker(), member.getSchedulersProvider())
                })
            }
        ).injectMembers(activity)
    }
}
