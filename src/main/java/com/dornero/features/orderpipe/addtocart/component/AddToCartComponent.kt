package com.dornero.features.orderpipe.addtocart.component

import com.dornero.flashsales.core.FlashSaleCartApi
import com.dornero.orderpipe.domain.repository.CartRepository
import com.dornero.orderpipe.domain.usecase.AddToCartNotifier
import com.dornero.orderpipe.domain.usecase.events.AppAddToCartNotifier
import com.garrinia.app.injection.ComponentProvider
import com.garrinia.app.injection.MemberComponent
import javax.inject.Provider
import summarydependencies.CartRepositoryProvider
import summarydependencies.cartRetrofit

/** The add to cart's dependencies, each from the member's component (the cart is the member's). */
object AddToCartComponent {

    /** The cart's add path, signed for the member (as the product page adds). */
    class NetworkProvider(private val component: MemberComponent) : Provider<FlashSaleCartApi> {
        override fun get(): FlashSaleCartApi = ComponentProvider.get().cartRetrofit().create(FlashSaleCartApi::class.java)
    }

    /** The v3 cart the adds are read back from. */
    class RepositoryProvider(private val component: MemberComponent) : Provider<CartRepository> {
        override fun get(): CartRepository = CartRepositoryProvider(ComponentProvider.get()).get()
    }

    /** The app's one notifier of adds, which the feedback banner listens to. */
    class UseCaseProvider(private val component: MemberComponent) : Provider<AddToCartNotifier> {
        override fun get(): AddToCartNotifier = AppAddToCartNotifier
    }
}
