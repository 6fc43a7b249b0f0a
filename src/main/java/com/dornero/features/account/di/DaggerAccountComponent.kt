/*
 * Builds each account screen's dependencies by hand from the member component and the member-scope
 * cache. The activity and the password fragment get a ProviderViewModelFactory over a provider
 * below, and the refunds fragment gets a bare service. Every provider get and every accountService
 * call builds a new signed Retrofit and new services; the only state shared between gets is
 * memberScopeCache, which goes to the wallet configuration repository.
 */
package com.dornero.features.account.di

import com.dornero.features.account.AccountPasswordFragment
import com.dornero.features.account.AccountPasswordViewModel
import com.dornero.features.account.AccountRefundsFragment
import com.dornero.features.account.AccountRetrofitService
import com.dornero.features.account.AccountViewModel
import com.dornero.features.account.MyAccountActivity
import com.dornero.features.account.PostsalesConfigRetrofitService
import com.dornero.features.account.wallet.WalletFeatureConfigurationRepositoryImpl
import com.dornero.features.postsales.communication.di.CommunicationsNetworkFactory
import com.dornero.vpcore.app.AppBranch
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.app.injection.MemberComponent
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.features.shared.webview.WebViewUrlSigner
import com.garrinia.member.cache.MemberScopeCache
import com.garrinia.router.intentbuilder.AddressIntentBuilder
import com.garrinia.router.intentbuilder.LoyaltyIntentBuilder
import com.garrinia.vpcore.tracking.TrackingUrlBuilder
import com.garrinia.ws.SecureUrlProvider
import javax.inject.Provider

/**
 * Written in the generated style: the account graph wired from the member's component.
 */
internal class DaggerAccountComponent(
    private val memberComponent: MemberComponent,
    private val memberScopeCache: MemberScopeCache
) : AccountComponent {

    /**
     * Both services are created from the same Retrofit, so the account calls and the wallet
     * configuration go through one signed client per view model.
     */
    private val accountViewModelProvider = Provider {
        val retrofit = CommunicationsNetworkFactory(memberComponent).signedRetrofit()
        AccountViewModel(
            AppBranch(),
            retrofit.create(AccountRetrofitService::class.java),
            WalletFeatureConfigurationRepositoryImpl(memberScopeCache, retrofit.create(PostsalesConfigRetrofitService::class.java)),
            memberComponent.getSchedulersProvider()
        )
    }

    /**
     * Each get builds a new view model over a new account service.
     */
    private val accountPasswordViewModelProvider = Provider {
        AccountPasswordViewModel(accountService(), memberComponent.getSchedulersProvider())
    }

    /**
     * A new signed Retrofit on each call; the refunds fragment and each password view model get
     * their own.
     */
    private fun accountService(): AccountRetrofitService =
        CommunicationsNetworkFactory(memberComponent).signedRetrofit().create(AccountRetrofitService::class.java)

    override fun inject(activity: MyAccountActivity) {
        // The member's context, used by the address intent builder and the tracking URL builder.
        val context = memberComponent.getContext()
        activity.translationTool = memberComponent.getTranslationTool()
        activity.loyaltyIntentBuilder = LoyaltyIntentBuilder()
        activity.addressIntentBuilder = AddressIntentBuilder(context)
        // Web view URLs are signed with the application component's member validation store.
        activity.secureUrlProvider = SecureUrlProvider(WebViewUrlSigner(ApplicationComponentHolder.component.memberValidationStore()))
        activity.trackingUrlProvider = TrackingUrlBuilder(context)
        // The activity's ViewModelProvider builds its view model through accountViewModelProvider.
        activity.viewModelFactory = ProviderViewModelFactory(accountViewModelProvider)
    }

    override fun inject(fragment: AccountRefundsFragment) {
        // The refunds fragment subscribes to this service itself; it has no view model.
        fragment.accountService = accountService()
    }

    override fun inject(fragment: AccountPasswordFragment) {
        fragment.translationTool = memberComponent.getTranslationTool()
        // The fragment's ViewModelProvider asks this factory, which builds from
        // accountPasswordViewModelProvider.
        fragment.viewModelFactory = ProviderViewModelFactory(accountPasswordViewModelProvider)
    }
}
