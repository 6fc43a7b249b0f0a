/*
 * Provides AddToCartViewModel. Each get() builds a new view model, joining the network provider
 * and the mapper's cart repository into a ProxyRepositoryImpl, and adding the use case, a tracker
 * and schedulers.
 */
package com.dornero.features.orderpipe.addtocart.viewmodel

import com.dornero.features.orderpipe.addtocart.component.AddToCartComponent
import com.dornero.features.orderpipe.addtocart.mapper.AddToCartMapper
import com.dornero.orderpipe.common.view.addtocartbanner.tracking.AddToCartTracker
import com.dornero.orderpipe.repository.data.proxy.ProxyRepositoryImpl
import com.garrinia.app.injection.ComponentProvider
import javax.inject.Provider

/** Makes the add to cart's view model from its providers (the screens' ViewModelFactoryProvider). */
class AddToCartInteractor(
    private val networkProvider: AddToCartComponent.NetworkProvider,
    private val mapper: AddToCartMapper,
    private val useCaseProvider: AddToCartComponent.UseCaseProvider,
) : Provider<AddToCartViewModel> {
    /**
     * ComponentProvider.get() is read on every call, not at construction, so the tracker's context
     * and schedulers come from the component current when the view model is made.
     */
    override fun get(): AddToCartViewModel = ComponentProvider.get().let { component ->
        AddToCartViewModel(
            ProxyRepositoryImpl(networkProvider.get(), mapper.cartRepository),
            mapper,
            useCaseProvider.get(),
            AddToCartTracker(component.context),
            component.getSchedulersProvider(),
        )
    }
}
