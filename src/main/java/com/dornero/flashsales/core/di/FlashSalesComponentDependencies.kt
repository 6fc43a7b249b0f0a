/*
 * Serves one object as every flash-sales dependency interface, reading each value from the
 * application component. Every getter runs again on each read and keeps nothing, so repositories,
 * use cases and observers come out as new objects each time. asMap registers this same object
 * under all sixteen interfaces, so a screen that looks up its own interface class gets it back.
 * DependencyLookup returns such a map from the nearest host.
 */
package com.dornero.flashsales.core.di

import com.dornero.catalog.di.CatalogDependencies
import com.dornero.flashsales.core.CartObserver
import com.dornero.flashsales.home.di.SalesHomeDependencies
import com.dornero.flashsales.productdetails.data.BundleApi
import com.dornero.flashsales.productdetails.data.RemoteBundleRepository
import com.dornero.flashsales.productdetails.di.agecinfo.AgecInfoDependencies
import com.dornero.flashsales.productdetails.di.bundle.BundleDependencies
import com.dornero.flashsales.productdetails.di.catalogdiscovery.CatalogResultDependencies
import com.dornero.flashsales.productdetails.di.container.ProductsContainerDependencies
import com.dornero.flashsales.productdetails.di.delivery.DeliveryInfoDependencies
import com.dornero.flashsales.productdetails.di.ecopart.EcoPartDependencies
import com.dornero.flashsales.productdetails.di.environmentproperties.EnvironmentPropertiesDependencies
import com.dornero.flashsales.productdetails.di.multipayment.MultiPaymentDependencies
import com.dornero.flashsales.productdetails.di.reinsurance.ReinsuranceDependencies
import com.dornero.flashsales.productdetails.di.sellerinfo.SellerInfoDependencies
import com.dornero.flashsales.productdetails.di.vbi.VbiTermsDependencies
import com.dornero.flashsales.productdetails.domain.repository.BundleRepository
import com.dornero.flashsales.start.di.SalesDependencies
import com.dornero.flashsales.ui.di.MasterDetailFlowDependencies
import com.dornero.orderpipe.domain.repository.CartRepository
import com.dornero.orderpipe.domain.usecase.OrderRequestUseCase
import com.dornero.orderpipe.domain.usecase.OrderSubmitUseCase
import com.dornero.productselection.di.ProductOptionsDependencies
import com.dornero.vpcore.route.LinkRouter
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.dornero.vpcore.translation.tool.TranslationTool
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.features.checkout.data.remote.CheckoutRemoteSourceImpl
import com.garrinia.features.checkout.di.CheckoutServiceProvider
import com.garrinia.features.checkout.domain.port.CheckoutRemoteSource
import com.garrinia.locale.LocaleManager
import flownavigation.FlowNavigator
import orderpipe.OrderPipeIntentBuilder
import retrofit2.Retrofit
import summarydependencies.CartRepositoryProvider
import summarydependencies.cartRetrofit
import javax.inject.Provider

/** The flash-sales screens' dependencies, served from the app component. */
class FlashSalesComponentDependencies(private val app: ApplicationComponent) :
    AgecInfoDependencies, EnvironmentPropertiesDependencies, MultiPaymentDependencies, SellerInfoDependencies,
    VbiTermsDependencies, BundleDependencies, CatalogDependencies, ProductsContainerDependencies, SalesHomeDependencies,
    SalesDependencies, ProductOptionsDependencies, DeliveryInfoDependencies, ReinsuranceDependencies, EcoPartDependencies,
    MasterDetailFlowDependencies, CatalogResultDependencies {

    override val translationTool: TranslationTool get() = app.getTranslationTool()

    /**
     * Each read returns a new CartObserver.
     */
    override val agecInfoProvider: CartObserver get() = CartObserver()

    override val linkRouter: LinkRouter get() = app.getLinkRouter()

    override val accountManager: LocaleManager get() = app.getLocaleManager()

    override val schedulersProvider: SchedulersProvider get() = app.getSchedulersProvider()

    /** The member-signed data host, as the product page's. */
    override val authenticatedFrontendService: Retrofit get() = app.cartRetrofit()

    /**
     * Each read creates a new BundleApi service from the cart Retrofit through Retrofit.create and
     * wraps it in a new repository.
     */
    override val bundleRepository: BundleRepository
        get() = RemoteBundleRepository(authenticatedFrontendService.create(BundleApi::class.java))

    /**
     * Each read builds a new intent builder over the app router.
     */
    override val productDetailsRepository: OrderPipeIntentBuilder get() = OrderPipeIntentBuilder(app.getRouter())

    /**
     * Each read makes a new CartRepositoryProvider and returns what its get() gives.
     */
    override val cartRepository: CartRepository get() = CartRepositoryProvider(app).get()

    /**
     * Reads the cartRepository getter again rather than sharing a held instance.
     * orderRequestUseCase below does the same.
     */
    override val orderSubmitUseCase: OrderSubmitUseCase get() = OrderSubmitUseCase(cartRepository)

    override val orderRequestUseCase: OrderRequestUseCase get() = OrderRequestUseCase(cartRepository)

    /**
     * Each read builds a checkout service on the same cart Retrofit that
     * authenticatedFrontendService serves, then wraps it.
     */
    override val checkoutRepository: CheckoutRemoteSource
        get() = CheckoutRemoteSourceImpl(CheckoutServiceProvider.createCheckoutService(app.cartRetrofit()))

    /** The flash-sales flow's navigator (FlashSalesFragment's). */
    val flowNavigatorProvider: Provider<FlowNavigator> = Provider { FlowNavigator(app.getRouter()) }

    /** One map serving every interface this object implements. */
    fun asMap(): Map<Class<out ComponentDependencies>, ComponentDependencies> = mapOf(
        AgecInfoDependencies::class.java to this,
        EnvironmentPropertiesDependencies::class.java to this,
        MultiPaymentDependencies::class.java to this,
        SellerInfoDependencies::class.java to this,
        VbiTermsDependencies::class.java to this,
        BundleDependencies::class.java to this,
        CatalogDependencies::class.java to this,
        ProductsContainerDependencies::class.java to this,
        SalesHomeDependencies::class.java to this,
        SalesDependencies::class.java to this,
        ProductOptionsDependencies::class.java to this,
        DeliveryInfoDependencies::class.java to this,
        ReinsuranceDependencies::class.java to this,
        EcoPartDependencies::class.java to this,
        MasterDetailFlowDependencies::class.java to this,
        CatalogResultDependencies::class.java to this
    )
}
