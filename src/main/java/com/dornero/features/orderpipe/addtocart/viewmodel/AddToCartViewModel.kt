package com.dornero.features.orderpipe.addtocart.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.features.orderpipe.addtocart.mapper.AddToCartMapper
import com.dornero.features.orderpipe.addtocart.view.AddToCartEvent
import com.dornero.features.orderpipe.addtocart.view.AddToCartViewState
import com.dornero.orderpipe.abstraction.proxy.AddToCartItem
import com.dornero.orderpipe.abstraction.v3.CartState
import com.dornero.orderpipe.common.view.addtocartbanner.tracking.AddToCartTracker
import com.dornero.orderpipe.domain.repository.ProxyRepository
import com.dornero.orderpipe.domain.usecase.AddToCartNotifier
import com.dornero.vpcore.functional.Either
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

/**
 * Adds a product to the member's cart (AddToCartFragment: [viewState]) and tells the feedback banner what was added
 * (AddToCartFeedbackFragment: [events], fed by the [notifier] as soon as the banner's view model is made).
 */
class AddToCartViewModel internal constructor(
    private val proxyRepository: ProxyRepository,
    private val mapper: AddToCartMapper,
    private val notifier: AddToCartNotifier,
    private val tracker: AddToCartTracker,
    schedulersProvider: SchedulersProvider,
) : BaseViewModel(schedulersProvider) {

    internal val viewState = MutableLiveData<AddToCartViewState>()

    private val mutableEvents = MutableLiveData<AddToCartEvent>()
    val events: LiveData<AddToCartEvent> get() = mutableEvents

    init {
        scope.launch {
            notifier.addToCartEvents.productAdded.collect { product ->
                tracker.trackAddToCart(mapper.toTrackingEntity(product))
                // the product last: it is the value that an observer made later (a new view) still gets
                mutableEvents.value = AddToCartEvent.ShowBanner
                mutableEvents.value = AddToCartEvent.ProductAdded(product)
            }
        }
    }

    /** The cart after the add, or why the add failed; a product added to an active cart goes to the banner. */
    suspend fun addToCart(addToCartItem: AddToCartItem) {
        notifier.onAddToCartStarted()
        val result = proxyRepository.addToProxyCart(addToCartItem)
        if (result is Either.Success && result.value is CartState.Active) {
            mapper.toProductAdded(addToCartItem, (result.value as CartState.Active).cart)?.let(notifier::onProductAdded)
        }
        viewState.value = AddToCartViewState.Result(result)
    }
}
