/*
 * Wires the address list screens by hand over the member component, in the form of a Dagger-built
 * component. A signed Retrofit backs one MemberService, built on first use and then shared. The
 * list and delete use cases sit on that service. The checkout selection use case gets its own
 * signed service each time it is requested. Each inject method first sets the fragment's router,
 * then sets a view model factory whose lambda builds that screen's view model from the providers
 * below. Instances come from builder().member(...).build().
 */
package com.dornero.address.list.di

import com.dornero.address.abstraction.DeleteAddressUseCase
import com.dornero.address.domain.AddressSelectionCheckoutInteractor
import com.dornero.address.domain.DeleteAddressInteractor
import com.dornero.address.domain.GetAddressListInteractor
import com.dornero.address.domain.GetAddressListUseCase
import com.dornero.address.list.presentation.account.AccountAddressListViewModel
import com.dornero.address.list.presentation.billing.BillingAddressListViewModel
import com.dornero.address.list.presentation.checkout.CheckoutAddressListViewModel
import com.dornero.address.list.presentation.postsales.PostSalesAddressListViewModel
import com.dornero.address.list.ui.account.AccountAddressListFragment
import com.dornero.address.list.ui.billing.BillingAddressListFragment
import com.dornero.address.list.ui.checkout.CheckoutAddressListFragment
import com.dornero.address.list.ui.common.AddressIntentFactory
import com.dornero.address.list.ui.common.AddressListActivity
import com.dornero.address.list.ui.common.AddressListFragment
import com.dornero.address.list.ui.postsales.PostSalesAddressListFragment
import com.dornero.address.remote.RemoteServices
import com.dornero.address.remote.implementation.AddressListNetworkImpl
import com.dornero.address.remote.implementation.CheckoutNetworkImpl
import com.dornero.address.remote.implementation.DeleteAddressNetworkImpl
import com.dornero.address.repository.service.MemberService
import com.dornero.vpcore.route.RouterProvider
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.app.injection.MemberComponent
import com.garrinia.authentication.di.AuthenticationClientModule
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.router.intentbuilder.ActivityIntentBuilder
import com.garrinia.router.intentbuilder.AddressIntentBuilder
import com.garrinia.router.intentbuilder.PickUpPointIntentBuilder
import com.garrinia.vpcore.tracking.ExceptionTracker
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * The address list's component over the member's: the address web service (signed for the member),
 * the list and delete use cases over it, the view model factories of the list fragments and the
 * intents they open.
 */
class AddressListComponentBuilder private constructor(
    private val memberComponent: MemberComponent
) : AddressListComponent() {

    /**
     * DoubleCheck memoizes the provider. The MemberService and its signed Retrofit are therefore
     * created once per component, on the first get, and every use case built below reuses them.
     */
    private val memberServiceProvider: Provider<MemberService> = DoubleCheck.provider(Provider { provideMemberService() })

    /**
     * Each get asks the member component again, and checkNotNullFromComponent throws if it answers
     * null. Nothing here caches the SchedulersProvider.
     */
    private val schedulersProvider = Provider<SchedulersProvider> {
        Preconditions.checkNotNullFromComponent(memberComponent.getSchedulersProvider())
    }

    /**
     * Each get builds a new interactor and network object, but over the shared member service. It
     * hands them the io scheduler from the member's schedulers.
     */
    private val getAddressListUseCaseProvider = Provider<GetAddressListUseCase> {
        GetAddressListInteractor(AddressListNetworkImpl(memberServiceProvider.get(), schedulersProvider.get().schedulers().io()))
    }

    /**
     * Built like the list use case: new on every get, over the same memoized member service and
     * the io scheduler.
     */
    private val deleteAddressUseCaseProvider = Provider<DeleteAddressUseCase> {
        DeleteAddressInteractor(DeleteAddressNetworkImpl(memberServiceProvider.get(), schedulersProvider.get().schedulers().io()))
    }

    /**
     * No caching: every view model gets its own ExceptionTracker.
     */
    private val exceptionTrackerProvider = Provider { ExceptionTracker() }

    /**
     * Unlike the two use cases above, this one calls signedRetrofit directly. Each get therefore
     * builds a new signed client, Retrofit and checkout service.
     */
    private val addressSelectionCheckoutUseCaseProvider = Provider {
        AddressSelectionCheckoutInteractor(CheckoutNetworkImpl(RemoteServices.createCheckoutService(signedRetrofit()), schedulersProvider.get().schedulers().io()))
    }

    /**
     * The address service on the member's Retrofit, with a client that signs each request for the
     * member.
     */
    private fun provideMemberService(): MemberService = signedRetrofit().create(MemberService::class.java)

    /** The member's Retrofit, with a client that signs each request for the member. */
    private fun signedRetrofit(): retrofit2.Retrofit {
        // The application component is read from the global holder here, while the Retrofit comes
        // from the member component.
        val applicationComponent = ApplicationComponentHolder.getComponent()
        // OkHttp's newBuilder copies the shared client's settings into a new client. The auth
        // interceptor is added only to that copy, and the application's own client stays as it
        // was.
        val signedClient = applicationComponent.okHttpClient().newBuilder()
            .addInterceptor(AuthenticationClientModule.createAuthInterceptor(applicationComponent.memberValidationStore()))
            .build()
        return AuthenticationClientModule.withOkHttpClient(memberComponent.getRetrofit(), signedClient)
    }

    /**
     * A new factory on every fragment injection, both intent builders taking the member
     * component's context.
     */
    private fun addressIntentFactory() = AddressIntentFactory(
        PickUpPointIntentBuilder(memberComponent.getContext()),
        AddressIntentBuilder(memberComponent.getContext())
    )

    /**
     * The part common to every list fragment. Each inject below calls it before setting that
     * fragment's view model factory.
     */
    private fun injectAddressListFragment(instance: AddressListFragment<*>) {
        instance.router = addressIntentFactory()
    }

    /**
     * The activity takes nothing from this component.
     */
    override fun inject(activity: AddressListActivity) = Unit

    override fun inject(fragment: AccountAddressListFragment) {
        injectAddressListFragment(fragment)
        // The lambda does not run during inject. Every call of it resolves the providers again, so
        // each view model gets new use case instances.
        fragment.viewModelFactory = ProviderViewModelFactory(Provider {
            AccountAddressListViewModel(getAddressListUseCaseProvider.get(), deleteAddressUseCaseProvider.get(),
                exceptionTrackerProvider.get(), schedulersProvider.get())
        })
    }

    override fun inject(fragment: BillingAddressListFragment) {
        injectAddressListFragment(fragment)
        fragment.viewModelFactory = ProviderViewModelFactory(Provider {
            BillingAddressListViewModel(getAddressListUseCaseProvider.get(), deleteAddressUseCaseProvider.get(),
                exceptionTrackerProvider.get(), schedulersProvider.get())
        })
    }

    override fun inject(fragment: CheckoutAddressListFragment) {
        injectAddressListFragment(fragment)
        fragment.viewModelFactory = ProviderViewModelFactory(Provider {
            CheckoutAddressListViewModel(getAddressListUseCaseProvider.get(), deleteAddressUseCaseProvider.get(),
                addressSelectionCheckoutUseCaseProvider.get(), exceptionTrackerProvider.get(), schedulersProvider.get())
        })
        // Only the checkout fragment gets an order pipe intent builder, made over the global
        // router.
        fragment.orderPipeIntentBuilder = ActivityIntentBuilder(RouterProvider.getRouter())
    }

    override fun inject(fragment: PostSalesAddressListFragment) {
        injectAddressListFragment(fragment)
        fragment.viewModelFactory = ProviderViewModelFactory(Provider {
            PostSalesAddressListViewModel(getAddressListUseCaseProvider.get(), deleteAddressUseCaseProvider.get(),
                exceptionTrackerProvider.get(), schedulersProvider.get())
        })
    }

    /**
     * member must be called before build. The constructor is internal, so other modules go through
     * builder().
     */
    class Builder internal constructor() {
        private var memberComponent: MemberComponent? = null

        fun member(memberComponent: MemberComponent) = apply {
            // Rejects a null member component when it is set rather than at build time, which
            // matters for Java callers.
            this.memberComponent = Preconditions.checkNotNull(memberComponent)
        }

        fun build(): AddressListComponent {
            // If member was never called, build throws IllegalStateException naming
            // MemberComponent instead of creating a component.
            val member = checkNotNull(memberComponent) { "${MemberComponent::class.java.canonicalName} must be set" }
            return AddressListComponentBuilder(member)
        }
    }

    companion object {
        /**
         * JvmStatic lets Java code call AddressListComponentBuilder.builder() without going
         * through Companion.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
