/*
 * Wires two paths. inject() builds the order list's repository, analytics and legacy details
 * remote, and gives the fragment a view model factory over them. ComponentModule supplies the
 * cancel-order graph with signed services, dispatchers and the cache directory. No method here
 * keeps what it builds.
 */
package com.dornero.features.orders.listrevamp.di

import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.features.orders.listrevamp.data.remote.OrderDetailsLegacyRemoteImpl
import com.dornero.features.orders.listrevamp.data.remote.OrdersRemoteDataSourceImpl
import com.dornero.features.orders.listrevamp.data.repository.OrdersRepositoryImpl
import com.dornero.features.orders.listrevamp.presentation.OrderListAnalytics
import com.dornero.features.orders.listrevamp.presentation.OrderListFragment
import com.dornero.features.orders.listrevamp.presentation.OrderListViewModel
import com.dornero.router.deeplink.DeepLinkFactory
import com.dornero.vpcore.schedulers.DefaultCoroutineDispatchers
import com.dornero.vpcore.ui.SystemBarsIconsColorModifier
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import com.garrinia.router.intentbuilder.HelpIntentFactory
import com.dornero.features.orders.cancel.data.remote.CancelService
import com.dornero.features.orders.detailrevamp.data.remote.OrderDetailsService
import com.dornero.vpcore.schedulers.SchedulersProvider
import com.garrinia.authentication.di.AuthenticationClientModule
import retrofit2.Retrofit
import java.io.File

/**
 * Injects the order list: its view model over the member's orders (signed web service from
 * [loader]) and the app's services from [appComponent].
 */
class CancelOrderModule(
    private val loader: ShippingDiscountLoader,
    private val appComponent: ApplicationComponent,
) {

    /**
     * Sets every field the fragment reads. The lambda handed to ViewModelFactoryProvider captures
     * the repository, analytics, dispatchers and legacy remote built here, so each view model it
     * creates shares them.
     */
    fun inject(fragment: OrderListFragment) {
        // The same DefaultCoroutineDispatchers instance goes to both the fragment and the view
        // model, rather than the app component's dispatchers.
        val dispatchers = DefaultCoroutineDispatchers()
        // The chain runs from the signed OrderListService to the paging data source, then to the
        // repository that maps pages to domain orders.
        val repository = OrdersRepositoryImpl(OrdersRemoteDataSourceImpl(loader.orderListService(appComponent)))
        val analytics = OrderListAnalytics(appComponent.mixPanelManager())
        // Its fetchOrderDetails answers null when the call throws or the response carries no body.
        val legacyRemote = OrderDetailsLegacyRemoteImpl(loader.orderDetailsLegacyService(appComponent))
        fragment.translationTool = appComponent.getTranslationTool()
        fragment.factory = AccountManagementFactory(appComponent.getTranslationTool(), appComponent.getLinkRouter(), null)
        fragment.dispatchers = dispatchers
        fragment.viewModelFactory = ViewModelFactoryProvider { OrderListViewModel(repository, analytics, dispatchers, legacyRemote) }
        fragment.deepLinkFactory = DeepLinkFactory
        fragment.helpIntentFactory = HelpIntentFactory(appComponent.getRouter())
        fragment.linkRouter = appComponent.getLinkRouter()
        fragment.systemBarsIconsColorModifier = SystemBarsIconsColorModifier()
    }

    /**
     * The cancel-order graph's modules (OrderDetailsActivity): each holds the app's component and
     * provides what the graph reads from it.
     */
    open class ComponentModule(val component: ApplicationComponent) {

        /** The app's Retrofit client, its requests signed for the logged-in member. */
        fun signedRetrofit(): Retrofit {
            // Each call copies the app's OkHttp client with newBuilder, which keeps its pool and
            // settings, and adds the member auth interceptor.
            val signedClient = component.okHttpClient().newBuilder()
                .addInterceptor(AuthenticationClientModule.createAuthInterceptor(component.memberValidationStore()))
                .build()
            return AuthenticationClientModule.withOkHttpClient(component.getRetrofit(), signedClient)
        }

        /**
         * cancelService() and orderDetailsService() each build their own signed Retrofit, so two
         * calls give two distinct clients.
         */
        fun cancelService(): CancelService = signedRetrofit().create(CancelService::class.java)

        fun orderDetailsService(): OrderDetailsService = signedRetrofit().create(OrderDetailsService::class.java)

        /**
         * Unlike inject(), the graph takes its dispatchers from the app component.
         */
        fun dispatchers(): SchedulersProvider.CoroutineDispatchers = component.getCoroutineDispatchers()

        /** Where downloaded documents are kept until the member saves them. */
        fun cacheDirectory(): File = component.getContext().cacheDir
    }

    /**
     * ApiModule, NetworkModule, RepositoryModule and DependenciesModule add no members, so each
     * yields the same services, dispatchers and cache directory as ComponentModule.
     */
    class ApiModule(component: ApplicationComponent) : ComponentModule(component)

    class NetworkModule(component: ApplicationComponent) : ComponentModule(component)

    class RepositoryModule(component: ApplicationComponent) : ComponentModule(component)

    class DependenciesModule(component: ApplicationComponent) : ComponentModule(component)
}
