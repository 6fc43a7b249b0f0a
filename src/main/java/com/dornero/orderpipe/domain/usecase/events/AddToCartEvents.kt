// Written from its callers (AddToCartNotifier, the add-to-cart view model): the adds to the cart as they happen.
package com.dornero.orderpipe.domain.usecase.events

import com.dornero.orderpipe.abstraction.v3.ProductAddedToCart
import com.dornero.orderpipe.domain.usecase.AddToCartNotifier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The last product added, replayed to the feedback banner that opens after the add. */
class AddToCartEvents {
    internal val added = MutableSharedFlow<ProductAddedToCart>(replay = 1, extraBufferCapacity = 1)

    val productAdded: SharedFlow<ProductAddedToCart> get() = added
}

/** The app's one notifier: the add-to-cart screen tells it, the feedback banner listens. */
object AppAddToCartNotifier : AddToCartNotifier {
    override val addToCartEvents = AddToCartEvents()

    /** A new add starts: the banner no longer replays the previous one. */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override fun onAddToCartStarted() = addToCartEvents.added.resetReplayCache()

    override fun onProductAdded(details: ProductAddedToCart) {
        addToCartEvents.added.tryEmit(details)
    }
}
