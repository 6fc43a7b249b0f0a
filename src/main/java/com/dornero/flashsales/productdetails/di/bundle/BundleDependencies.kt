/*
 * Declares what the bundle feature requires: repositories, order use cases, schedulers,
 * translation, routing and an authenticated Retrofit. Import aliases mean a declared type name can
 * differ from the real type.
 */
package com.dornero.flashsales.productdetails.di.bundle

import com.dornero.orderpipe.domain.repository.CartRepository as CartRepository2
import com.dornero.flashsales.core.di.ComponentDependencies
import com.dornero.orderpipe.domain.usecase.OrderRequestUseCase
import com.dornero.orderpipe.domain.usecase.OrderSubmitUseCase
import com.dornero.vpcore.route.LinkRouter
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.dornero.vpcore.translation.tool.TranslationTool
import com.garrinia.injection.qualifier.RetrofitAuthenticatedFrontendGateway
import retrofit2.Retrofit
import com.dornero.flashsales.productdetails.domain.repository.BundleRepository
import com.garrinia.features.checkout.domain.port.CheckoutRemoteSource as CheckoutRepository
import orderpipe.OrderPipeIntentBuilder

interface BundleDependencies : ComponentDependencies {
    val bundleRepository: BundleRepository
    /**
     * Despite its name, this property is typed as OrderPipeIntentBuilder.
     */
    val productDetailsRepository: OrderPipeIntentBuilder
    val schedulersProvider: SchedulersProvider
    val translationTool: TranslationTool

    /**
     * The qualifier is placed on the getter, so the Retrofit bound under that qualifier is
     * supplied, not an unqualified one.
     */
    @get:RetrofitAuthenticatedFrontendGateway
    val authenticatedFrontendService: Retrofit
    val orderSubmitUseCase: OrderSubmitUseCase
    val orderRequestUseCase: OrderRequestUseCase
    val cartRepository: CartRepository2
    val checkoutRepository: CheckoutRepository
    val linkRouter: LinkRouter
}
