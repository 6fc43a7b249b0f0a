package com.dornero.features.orders.listrevamp.di

import androidx.lifecycle.SavedStateHandle
import com.dornero.features.orders.detailrevamp.presentation.OrderDetailsViewModel
import com.dornero.features.orders.detailrevamp.presentation.OrderDetailsViewModelFactory
import com.dornero.router.features.postsales.orders.OrderDetailsArgs
import com.dornero.features.orders.cancel.data.remote.CancelService
import com.dornero.features.orders.detailrevamp.data.remote.OrderDetailsService
import com.dornero.vpcore.schedulers.SchedulersProvider
import javax.inject.Provider

/*
 * The orders' cancel-order graph (OrderDetailsActivity), wired by hand in the generated style of
 * the screens that build it: factories over the modules of CancelOrderModule, binders handing a
 * provider on under the type the screen reads.
 */

/** The signed cancel-order web service. */
class OrderApiFactory(private val module: CancelOrderModule.ComponentModule) : Provider<CancelService> {
    override fun get(): CancelService = module.cancelService()
}

/** The cancel-order web service the cancel repository calls. */
class CancelOrderRepositoryFactory(private val module: CancelOrderModule.ComponentModule) : Provider<CancelService> {
    override fun get(): CancelService = module.cancelService()
}

/** Binds the cancel action's service. */
class CancelOrderActionBinder<T>(private val delegate: Provider<T>) : Provider<T> {
    override fun get(): T = delegate.get()
}

/** Provides the cancel action's repository. */
class CancelOrderActionProvider<T>(private val delegate: Provider<T>) : Provider<T> {
    override fun get(): T = delegate.get()
}

/** Binds the cancel action. */
class CancelOrderBinder<T>(private val delegate: Provider<T>) : Provider<T> {
    override fun get(): T = delegate.get()
}

/** The dispatchers the order details load on. */
class CancelOrderDependencies(private val module: CancelOrderModule.ComponentModule) :
    Provider<SchedulersProvider.CoroutineDispatchers> {
    override fun get(): SchedulersProvider.CoroutineDispatchers = module.dispatchers()
}

/** The signed order details web service. */
class CancelOrderRemoteSource(private val networkModule: CancelOrderModule.ComponentModule) : Provider<OrderDetailsService> {
    override fun get(): OrderDetailsService = networkModule.orderDetailsService()
}

/**
 * Creates the order details' view model for a screen's saved state and arguments (what
 * OrderDetailsViewModelFactory gives).
 */
class CancelOrderStore(
    private val dependencies: Provider<SchedulersProvider.CoroutineDispatchers>,
    private val remoteSource: Provider<OrderDetailsService>,
    private val apiModule: CancelOrderModule.ComponentModule,
) {
    fun create(savedStateHandle: SavedStateHandle, args: OrderDetailsArgs): OrderDetailsViewModel =
        OrderDetailsViewModel(savedStateHandle, args, remoteSource.get(), dependencies.get(), apiModule.cacheDirectory())
}

/** Binds [store] as the screen's OrderDetailsViewModelFactory. */
class CancelOrderStoreBinder(private val store: CancelOrderStore) : Provider<OrderDetailsViewModelFactory> {
    override fun get(): OrderDetailsViewModelFactory = object : OrderDetailsViewModelFactory {
        override fun create(savedStateHandle: SavedStateHandle, args: OrderDetailsArgs): OrderDetailsViewModel =
            store.create(savedStateHandle, args)
    }
}

/** The cancel-order web service the cancel use case calls (CancelOrderConfirmationFragment). */
class CancelOrderUseCaseFactory(private val module: CancelOrderModule.ComponentModule) : Provider<CancelService> {
    override fun get(): CancelService = module.cancelService()
}
