package com.dornero.recovery.cart.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornero.cart.interaction.domain.CartRefreshInteractor
import com.dornero.orderpipe.abstraction.v3.CartProduct
import com.dornero.recovery.cart.ModalType
import com.dornero.recovery.cart.domain.CartRecoveryInteractor
import com.dornero.recovery.cart.presentation.tracking.CartRecoveryTracker
import com.dornero.recovery.presentation.tracking.CartRecoveryAction
import com.dornero.recovery.presentation.tracking.CartRecoveryEventsTracker
import com.garrinia.core.base.Resource
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.utils.ResultPair
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The cart recovery sheet's state: the recoverable products of the member's expired cart, and what
 * came of recovering, discarding or keeping the cart.
 */
class CartRecoveryPresenter(
    private val repository: CartRecoveryInteractor,
    private val interactor: CartRefreshInteractor,
    private val eventsTracker: CartRecoveryEventsTracker,
    private val tracking: CartRecoveryTracker,
    private val schedulersProvider: SchedulersProvider
) : ViewModel() {

    private val io get() = schedulersProvider.coroutineDispatchers().ioDispatcher

    private val mutableModalType = MutableLiveData<ModalType>()
    val modalTypeLiveData: LiveData<ModalType> = mutableModalType

    private val mutableCartLoaded = MutableLiveData<CartLoaded>()
    val cartLoaded: LiveData<CartLoaded> = mutableCartLoaded

    /** true once the expired cart was given up and the cart's reservation reset (false: that failed). */
    private val mutableReservationReset = MutableLiveData<Boolean>()
    val reservationReset: LiveData<Boolean> = mutableReservationReset

    /** true once the products were put back in the cart. */
    private val mutableRecoveredCart = MutableLiveData<Boolean>()
    val recoveredCart: LiveData<Boolean> = mutableRecoveredCart

    /** true when there is nothing (left) to recover: the sheet closes. */
    private val mutableDismissRecovery = MutableLiveData<Boolean>()
    val dismissRecovery: LiveData<Boolean> = mutableDismissRecovery

    /** true when the products could not be put back: the cart can no longer be recovered. */
    private val mutableCartExpired = MutableLiveData<Resource<Boolean>>()
    val cartExpired: LiveData<Resource<Boolean>> = mutableCartExpired

    fun setModalType(modalType: ModalType) {
        mutableModalType.value = modalType
        eventsTracker.trackScreen(tracking.screenName(modalType))
    }

    fun loadCart() {
        viewModelScope.launch {
            when (val result = withContext(io) { repository.loadRecoverableItems() }) {
                is ResultPair.Success ->
                    if (result.value.itemList.isEmpty()) {
                        mutableDismissRecovery.value = true
                    } else {
                        mutableCartLoaded.value = CartLoaded(result.value.totalSavings, result.value.itemList)
                        eventsTracker.trackShown()
                    }
                is ResultPair.Failure -> {
                    Timber.w(result.value, "Recoverable cart not loaded")
                    mutableDismissRecovery.value = true
                }
            }
        }
    }

    fun recoverItems(items: List<CartProduct>) {
        eventsTracker.trackAction(CartRecoveryAction.RECOVER_ITEMS)
        viewModelScope.launch {
            when (val result = withContext(io) { repository.recover(items) }) {
                is ResultPair.Success -> {
                    withContext(io) { interactor.refreshCart() }
                    mutableRecoveredCart.value = true
                }
                is ResultPair.Failure -> {
                    Timber.w(result.value, "Cart not recovered")
                    mutableCartExpired.value = Resource(true)
                }
            }
        }
    }

    /**
     * The sheet closes at once: the expired cart is given up even once the sheet (and this view model)
     * is gone.
     */
    fun discardItems() {
        eventsTracker.trackAction(CartRecoveryAction.DISCARD_ITEMS)
        eventsTracker.trackDismissed()
        viewModelScope.launch(NonCancellable + io) {
            (repository.discard() as? ResultPair.Failure)?.let { Timber.w(it.value, "Cart recovery not cancelled") }
        }
    }

    fun keepCart() {
        eventsTracker.trackAction(CartRecoveryAction.KEEP_CART)
        viewModelScope.launch {
            val result = withContext(io) { repository.discard() }
            if (result is ResultPair.Success) {
                withContext(io) { interactor.refreshCart() }
            }
            mutableReservationReset.value = result.isSuccess
        }
    }

    fun onCartItemClick(item: CartProduct) {
        eventsTracker.trackAction(CartRecoveryAction.ITEM_CLICK)
    }
}
