package com.dornero.flashsales.productdetails.di.bundle

import cart.CartRepository2
import com.dornero.flashsales.core.di.ComponentDependencies
import com.dornero.orderpipe.domain.usecase.OrderRequestUseCase
import com.dornero.orderpipe.domain.usecase.OrderSubmitUseCase
import com.dornero.vpcore.route.LinkRouter
import com.dornero.vpcore.schedulers.SchedulersProvider
import com.dornero.vpcore.translation.tool.TranslationTool
import com.garrinia.injection.qualifier.RetrofitAuthenticatedFrontendGateway
import retrofit2.Retrofit
import repository.BundleRepository
import repository.CheckoutRepository
import orderpipe.OrderPipeIntentBuilder

/**
 * Each property is a binding the bundle component expects its provider to supply; a missing one
 * fails at graph build time.
 */
interface BundleDependencies : ComponentDependencies {
    val bundleRepository: BundleRepository
    val productDetailsRepository: OrderPipeIntentBuilder
    val schedulersProvider: SchedulersProvider
    val translationTool: TranslationTool

    @get:RetrofitAuthenticatedFrontendGateway
    val authenticatedFrontendService: Retrofit
    val orderSubmitUseCase: OrderSubmitUseCase
    val orderRequestUseCase: OrderRequestUseCase
    val cartRepository: CartRepository2
    val checkoutRepository: CheckoutRepository
    val linkRouter: LinkRouter
}
