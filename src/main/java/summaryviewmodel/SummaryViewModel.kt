/*
 * Loads the member's cart off the main thread and publishes it in viewState as a SummaryViewState.
 * Product changes go through change, which sends the request and then fetches the cart again. The
 * edit-mode flag lives only here and is read when a Success is built. Toggling it rebuilds the
 * state from the cart already shown, with no fetch. The three dialog events are one-shot LiveData:
 * the fragment's observers set them back to null once handled.
 */
package summaryviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornero.cart.ui.SummaryViewState
import com.dornero.orderpipe.abstraction.v3.CartProduct
import com.dornero.orderpipe.abstraction.v3.CartState
import com.dornero.orderpipe.domain.repository.CartRepository
import com.dornero.orderpipe.repository.data.remote.coco.CartService
import com.dornero.orderpipe.ui.common.adapter.product.model.CartProductElement
import com.dornero.orderpipe.ui.common.adapter.product.model.ProductItem
import com.dornero.premium.ui.LoyaltyViewType
import com.dornero.vpcore.functional.Either
import com.dornero.vpcore.schedulers.SchedulersProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import summarymapping.CostResumeMapper
import summarymapping.CostResumeMapperFactory
import summarytracking.EditModeExitTracker
import summarytracking.EditModeExitTrackerFactory
import summarytracking.EditModeTracker
import summarytracking.EditModeTrackerFactory
import javax.inject.Provider

/**
 * The cart summary's state: the member's cart read from the v3 cart service ([CartRepository]), its products and
 * cost resume, in edit mode or not; each change of a product (quantity, removal) or of the whole cart is sent and
 * the cart read again.
 */
class SummaryViewModel internal constructor(
    private val cartRepository: CartRepository,
    val editModeTracker: EditModeTracker,
    val editModeExitTracker: EditModeExitTracker,
    private val costResumeMapper: CostResumeMapper,
    private val dispatchers: SchedulersProvider.CoroutineDispatchers,
) : ViewModel() {

    /**
     * Set only inside viewModelScope after withContext returns, so assignments happen on the main
     * thread.
     */
    val viewState = MutableLiveData<SummaryViewState>()

    /** Asks the member to confirm emptying the cart. */
    val openDeleteCartDialogEvent = MutableLiveData<Unit?>()

    /** Opens the edit dialog of a product. */
    val openEditProductQuantityDialogEvent = MutableLiveData<CartProduct?>()

    /** Tells the member something about the cart (the text of a failed change). */
    val openOpenSummaryModalEvent = MutableLiveData<String?>()

    /**
     * Read by success to choose Edit or Default; reset to false when the cart is emptied.
     */
    private var editMode = false

    /**
     * No Loading is published here, so the previous state stays visible until the fetch answers. A
     * Failure becomes Error.Exception with the failure's value; a Success is mapped from its
     * CartState.
     */
    fun refreshCart() {
        viewModelScope.launch {
            val state = withContext(dispatchers.io()) { cartRepository.fetchCart() }
            viewState.value = when (state) {
                is Either.Failure -> SummaryViewState.Error.Exception(state.value)
                is Either.Success -> map(state.value)
            }
        }
    }

    /**
     * If the current state is not Success, only the flag changes; the next successful refresh
     * applies it.
     */
    fun setEditMode(enable: Boolean) {
        editMode = enable
        (viewState.value as? SummaryViewState.Success)?.let { viewState.value = success(it.cart) }
    }

    fun incrementProduct(product: CartProduct, fromList: Boolean) = change {
        cartRepository.updateQuantity(product.quantity + 1, product.productId)
    }

    /**
     * Quantity 2 sends updateQuantity(1). Quantity 1 sends removeItem instead, so a quantity of 0
     * is never sent.
     */
    fun decrementProduct(product: CartProduct, fromList: Boolean) = change {
        if (product.quantity > 1) cartRepository.updateQuantity(product.quantity - 1, product.productId)
        else cartRepository.removeItem(product.quantity, product.productId)
    }

    fun removeProduct(product: CartProduct, fromList: Boolean) = change {
        cartRepository.removeItem(product.quantity, product.productId)
    }

    /**
     * Loading is shown first. Edit mode is cleared before the refresh, so the reloaded cart
     * appears in Default.
     */
    fun deleteCart() {
        viewState.value = SummaryViewState.Loading
        viewModelScope.launch {
            when (withContext(dispatchers.io()) { cartRepository.clearCart() }) {
                is Either.Failure -> viewState.value = SummaryViewState.Error.DeleteCart
                is Either.Success -> {
                    editMode = false
                    refreshCart()
                }
            }
        }
    }

    /**
     * The send's result is not read: what the member sees afterwards is whatever the following
     * fetch returns.
     */
    private fun change(send: suspend () -> Unit) {
        viewModelScope.launch {
            withContext(dispatchers.io()) { send() }
            refreshCart()
        }
    }

    private fun map(state: CartState): SummaryViewState = when (state) {
        is CartState.Active -> success(state.cart)
        CartState.Empty -> SummaryViewState.EmptyCart("")
        CartState.Expired -> SummaryViewState.ExpiredCart
        is CartState.Frozen -> SummaryViewState.FrozenCart(state.payment)
    }

    /**
     * Products are flattened in order from delivery groups, then item groups. For example, groups
     * holding 2 and 1 items give 3 products, so Edit's multiple-products argument is true. The
     * premium value is always NoLoyaltyViewType.
     */
    private fun success(cart: com.dornero.orderpipe.abstraction.v3.Cart): SummaryViewState.Success {
        val products = cart.deliveryGroups.flatMap { group -> group.cartItemGroups.flatMap { it.items } }
        val productList = products.map { ProductItem(CartProductElement(it)) }
        val costResume = costResumeMapper.map(cart)
        val premium = LoyaltyViewType.NoLoyaltyViewType
        return if (editMode) {
            SummaryViewState.Success.Edit(cart, productList, costResume, products.size > 1, premium)
        } else {
            SummaryViewState.Success.Default(cart, productList, costResume, premium)
        }
    }
}

/**
 * Each get builds a new view model with a new tracker pair and cost mapper from their factories.
 */
class SummaryViewModelProvider internal constructor(
    private val cartRepository: Provider<CartRepository>,
    private val cartService: Provider<CartService>,
    private val cartState: Provider<MutableStateFlow<CartState?>>,
    private val editModeTracker: EditModeTrackerFactory,
    private val editModeExitTracker: EditModeExitTrackerFactory,
    private val promotionService: Provider<Retrofit>,
    private val costResumeMapper: CostResumeMapperFactory,
    private val dispatchers: Provider<SchedulersProvider.CoroutineDispatchers>,
) : Provider<SummaryViewModel> {
    override fun get() = SummaryViewModel(
        cartRepository.get(),
        editModeTracker.get(),
        editModeExitTracker.get(),
        costResumeMapper.get(),
        dispatchers.get()
    )
}
