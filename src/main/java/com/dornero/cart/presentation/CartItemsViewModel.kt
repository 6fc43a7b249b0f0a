/*
 * Drives the cart screen: it loads the cart and applies quantity, removal and loyalty-item changes
 * through two interactors, then turns each domain result into screen state held in LiveData. Every
 * cart operation follows the same path: set the summary state to Loading, run the interactor call
 * in a coroutine, send Success to dispatchDomainResult and send Failure to handleInteractionError.
 * dispatchDomainResult is the single fan-out point. It either rebuilds the summary and item lists
 * or emits a one-off CartEvent. Public click and swipe handlers first send a tracking event and
 * then start the shared private operation, so both gestures change the cart in the same way. The
 * loading flag also holds a select-all state that carries over across reloads.
 */
package com.dornero.cart.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.cart.abstraction.CartSummaryItem
import com.dornero.cart.domain.CartItemsInteractor
import com.dornero.cart.domain.CartItemsModificationInteractor
import com.dornero.cart.presentation.model.CartEvent
import com.dornero.cart.presentation.model.CartOperation
import com.dornero.cart.presentation.model.CartSummaryState
import com.dornero.cart.presentation.tracking.CartItemsErrorTracker
import com.dornero.cart.presentation.tracking.CartItemsEventTracker
import com.dornero.cart.presentation.tracking.CartItemsTracker as CartItemsEventTrackingMapper
import com.dornero.orderpipe.abstraction.dto.LoyaltyCartProduct
import com.dornero.orderpipe.common.adapter.product.model.DeliveryInformationItem
import com.dornero.premium.ui.PremiumPlacement
import com.garrinia.core.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Dependencies are held for the lifetime of the view model. schedulersProvider is passed straight
 * to BaseViewModel and is not kept here.
 */
class CartItemsViewModel constructor(
    private val interactor: CartItemsInteractor,
    private val modificationInteractor: CartItemsModificationInteractor,
    private val eventTracker: CartItemsEventTracker,
    private val eventTrackingMapper: CartItemsEventTrackingMapper,
    private val errorTracker: CartItemsErrorTracker,
    private val frozenCartEventsTracker: com.dornero.cart.interaction.tracker.FrozenCartEventsTracker,
    private val emptyCartImageUrlProvider: com.dornero.cart.presentation.image.CartImageMapper,
    private val loyaltyMetadataMapper: com.dornero.premium.mapper.LoyaltySubscriptionMapper,
    private val cartItemPairMapper: com.dornero.orderpipe.common.mapper.OrderPipeMapper,
    private val promotionMapper: com.dornero.promotion.presentation.PromotionMapper,
    schedulersProvider: com.garrinia.core.base.scheduler.SchedulersProvider
) : BaseViewModel(schedulersProvider) {

    /**
     * Set to Loading when any operation starts. It is set to Loaded only by applyCartLoaded.
     */
    private val summaryState =
        MutableLiveData<CartSummaryState>()
    /**
     * Carries one-off outcomes: errors, checkout, frozen or empty cart, and delivery anomalies.
     */
    private val events =
        com.garrinia.core.base.livedata.SingleLiveEvent<CartEvent>()
    /**
     * selectAllItems sets this to true and deselectAllItems sets it to false. applyCartLoaded
     * reads it as the selection to give every rebuilt item.
     */
    private val loading = MutableLiveData<Boolean>()
    private val selectedSummaryItem =
        com.garrinia.core.base.livedata.SingleLiveEvent<CartSummaryItem>()
    private val selectedItemId =
        com.garrinia.core.base.livedata.SingleLiveEvent<String>()
    /**
     * Rebuilt in full from each Loaded result, or remapped by the select and deselect handlers
     * from the list the screen passes in.
     */
    private val cartItems =
        MutableLiveData<List<com.dornero.cart.ui.model.CartItemUiModel>>()
    /**
     * Copied from the metadata of the last Loaded result. It stays false until a cart has loaded,
     * and non-Loaded results leave it unchanged.
     */
    private var addressSet = false


    /**
     * Only this path sends cart-loaded tracking, because modification results go straight to
     * dispatchDomainResult.
     */
    fun loadCartItems() {
        summaryState.value = CartSummaryState.Loading
        scope.launch {
            when (val result = interactor.loadCartItems()) {
                is com.garrinia.core.utils.ResultPair.Success -> trackAndDispatchLoadResult(result.value)
                is com.garrinia.core.utils.ResultPair.Failure -> handleInteractionError(
                    result.value,
                    CartOperation.LoadCartItems
                )
            }
        }
    }

    /**
     * Tracking runs before dispatch and only for Loaded. Checkout, frozen and empty outcomes of a
     * load send no cart-loaded event.
     */
    private fun trackAndDispatchLoadResult(result: com.dornero.cart.domain.model.CartDomainResult) {
        if (result is com.dornero.cart.domain.model.CartDomainResult.Loaded) {
            val loadedEntity = eventTrackingMapper.toCartLoadedEntity(result)
            eventTracker.trackCartLoaded(loadedEntity)
        }
        dispatchDomainResult(result)
    }

    /**
     * Error reporting depends on the operation, but every failure is logged with Timber and
     * published as an Error event.
     */
    private fun handleInteractionError(
        error: com.dornero.cart.interaction.domain.model.CartInteractionError,
        operation: CartOperation
    ) {
        trackInteractionOutcome(operation)
        Timber.e(error)
        events.value = CartEvent.Error(error)
    }

    /**
     * Loaded rebuilds the state. Checkout resets the frozen-cart tracker and then hands amount,
     * reference and token to the screen. Frozen emits FrozenCart. Any other result is shown as an
     * empty cart with a provided image. Only the Loaded branch writes a new summary state.
     */
    private fun dispatchDomainResult(result: com.dornero.cart.domain.model.CartDomainResult) {
        when (result) {
            is com.dornero.cart.domain.model.CartDomainResult.Loaded -> applyCartLoaded(result)
            is com.dornero.cart.domain.model.CartDomainResult.Checkout -> {
                frozenCartEventsTracker.reset()
                events.value = CartEvent.Checkout(
                    com.dornero.orderpipe.common.model.Payment.Details(
                        result.amount,
                        result.reference,
                        result.token
                    )
                )
            }
            is com.dornero.cart.domain.model.CartDomainResult.Frozen ->
                events.value = CartEvent.FrozenCart
            else -> events.value =
                CartEvent.EmptyCart(emptyCartImageUrlProvider.getImageUrl())
        }
    }

    private fun applyCartLoaded(loaded: com.dornero.cart.domain.model.CartDomainResult.Loaded) {
        // Read before anything else so the selection in effect when the result arrives is kept.
        // For example, after selectAllItems, a reload with three elements gives three items, all
        // with isSelected true.
        val isLoading = loading.value == true
        addressSet = loaded.data.cartMetadata.isAddressSet
        val uiCartItems = mutableListOf<com.dornero.cart.ui.model.CartItemUiModel>()
        // One mapper call splits the data into list elements for cartItems and summary items for
        // summaryState, so both describe the same cart and totals.
        val (cartElements, summaryItems) = cartItemPairMapper.map(
            regularItems = loaded.data.cartItems,
            vbiItems = loaded.data.vbiItems,
            loyaltyItem = loaded.data.loyaltyItem,
            hasDeliveryAnomaly = loaded.data.cartMetadata.hasDeliveryAnomaly,
            deliveryAnomaly = loaded.data.deliveryAnomaly,
            totals = loaded.totals
        )
        // A null element list adds nothing, so cartItems is then published as an empty list rather
        // than null.
        toCartItemUiModels(isSelected = isLoading, items = cartElements)?.let {
            uiCartItems.addAll(it)
        }
        // The loyalty metadata is mapped for the cart placement before being placed into the
        // summary.
        val loyaltyMetadata = loyaltyMetadataMapper.map(
            loyaltyMetadata = loaded.data.loyaltyMetadata,
            loyaltySubscriptionContext = PremiumPlacement.CART
        )
        // The discountCount given to the promotion mapper is the size of the totals' discount
        // list. For example, two applied discounts give 2.
        summaryState.value = CartSummaryState.Loaded(
            cartItems = summaryItems,
            cartNature = loaded.data.cartNature,
            hasSummary = loaded.summaryFlag,
            totalQuantity = loaded.data.totalUnits,
            totalSavings = loaded.data.totalSavings,
            totalAmount = loaded.totals.totalAmount,
            totalDiscount = loaded.totals.totalProductAmountDiscount,
            subtotal = loaded.data.subtotal,
            totalMSRP = loaded.data.totalMSRP,
            premiumState = loyaltyMetadata,
            promotionState = promotionMapper.map(
                promotions = loaded.promotionInput,
                hasPromoCodeAvailable = loaded.promoInfo.hasPromocodeAvailable,
                discountCount = loaded.totals.discounts.size
            )
        )
        // Emitted after the summary is set and before the item list, on every Loaded result that
        // flags an anomaly, not only the first one.
        if (loaded.data.cartMetadata.hasDeliveryAnomaly) {
            events.value = CartEvent.DeliveryAnomaly
        }
        cartItems.value = uiCartItems
        // Writes back the value read at the start, so the selection state stays unchanged.
        loading.value = isLoading
    }

    /**
     * Wraps each element with the same selection flag. A null input gives null and an empty input
     * gives an empty list.
     */
    private fun toCartItemUiModels(
        isSelected: Boolean,
        items: List<com.dornero.orderpipe.abstraction.dto.CartElement>?
    ): List<com.dornero.cart.ui.model.CartItemUiModel>? = items?.map {
        com.dornero.cart.ui.model.CartItemUiModel(
            element = it,
            isSelected = isSelected
        )
    }

    /**
     * The request carries the item's current quantity along with its productId. For example, a
     * line with quantity 4 sends its productId with 4.
     */
    private fun removeItem(cartSummaryItem: CartSummaryItem) {
        summaryState.value = CartSummaryState.Loading
        scope.launch {
            val request =
                com.dornero.cart.data.remote.model.CartItemRequest(
                    cartSummaryItem.productId,
                    cartSummaryItem.quantity
                )
            when (val result = modificationInteractor.removeItem(request)) {
                is com.garrinia.core.utils.ResultPair.Success -> dispatchDomainResult(result.value)
                is com.garrinia.core.utils.ResultPair.Failure -> handleInteractionError(
                    result.value,
                    CartOperation.RemoveItem
                )
            }
        }
    }

    /**
     * Success goes straight to dispatch without cart-loaded tracking. A failure is logged and
     * emitted but does not reach any errorTracker method.
     */
    private fun removeLoyaltyItemRequest(itemId: String) {
        summaryState.value = CartSummaryState.Loading
        scope.launch {
            when (val result = modificationInteractor.removeLoyaltyItem(
                cartItemId = itemId
            )) {
                is com.garrinia.core.utils.ResultPair.Success -> dispatchDomainResult(result.value)
                is com.garrinia.core.utils.ResultPair.Failure -> handleInteractionError(
                    result.value,
                    CartOperation.RemoveLoyaltyItem
                )
            }
        }
    }

    /**
     * Public entry with no tracking step, unlike the other public modification handlers.
     */
    fun removeLoyaltyItem(itemId: String) {
        removeLoyaltyItemRequest(itemId)
    }

    /**
     * Each call requests a step of exactly one unit and addresses the line by its productId. The
     * new state then comes from the returned domain result.
     */
    private fun decrementQuantity(cartSummaryItem: CartSummaryItem) {
        summaryState.value = CartSummaryState.Loading
        scope.launch {
            when (val result = modificationInteractor.decrementQuantity(
                cartItemId = cartSummaryItem.productId,
                quantity = 1
            )) {
                is com.garrinia.core.utils.ResultPair.Success -> dispatchDomainResult(result.value)
                is com.garrinia.core.utils.ResultPair.Failure -> handleInteractionError(
                    result.value,
                    CartOperation.DecrementQuantity
                )
            }

        }
    }

    /**
     * Mirrors decrementQuantity in the other direction, also one unit per call, and reports
     * failures as IncrementQuantity.
     */
    private fun incrementQuantity(cartSummaryItem: CartSummaryItem) {
        summaryState.value = CartSummaryState.Loading
        scope.launch {
            when (val result = modificationInteractor.incrementQuantity(
                cartItemId = cartSummaryItem.productId,
                quantity = 1
            )) {
                is com.garrinia.core.utils.ResultPair.Success -> dispatchDomainResult(result.value)
                is com.garrinia.core.utils.ResultPair.Failure -> handleInteractionError(
                    result.value,
                    CartOperation.IncrementQuantity
                )
            }
        }
    }

    /**
     * Tracking runs before the change starts, so the click is recorded even if the decrement later
     * fails.
     */
    fun onDecrementClick(cartSummaryItem: CartSummaryItem) {
        val itemEntity = eventTrackingMapper.toItemEntity(
            cartSummaryItem,
            isIncrease = false
        )
        eventTracker.trackQuantityClick(itemEntity)
        decrementQuantity(cartSummaryItem)
    }

    /**
     * Differs from onDecrementClick only in the tracking call. The cart change is identical.
     */
    fun onDecrementSwipe(cartSummaryItem: CartSummaryItem) {
        val itemEntity = eventTrackingMapper.toItemEntity(
            cartSummaryItem,
            isIncrease = false
        )
        eventTracker.trackQuantitySwipe(itemEntity)
        decrementQuantity(cartSummaryItem)
    }

    /**
     * Tracks only the campaign code, not an item entity, then removes the line.
     */
    fun onRemoveItemClick(cartSummaryItem: CartSummaryItem) {
        eventTracker.trackRemoveClick(cartSummaryItem.campaignCode)
        removeItem(cartSummaryItem)
    }

    /**
     * Same removal as onRemoveItemClick, recorded as a swipe.
     */
    fun onRemoveItemSwipe(cartSummaryItem: CartSummaryItem) {
        eventTracker.trackRemoveSwipe(cartSummaryItem.campaignCode)
        removeItem(cartSummaryItem)
    }

    /**
     * Builds the tracking entity with isIncrease true, records a click, then requests a one-unit
     * increase.
     */
    fun incrementQuantityFromClick(cartSummaryItem: CartSummaryItem) {
        val itemEntity = eventTrackingMapper.toItemEntity(
            cartSummaryItem,
            isIncrease = true
        )
        eventTracker.trackQuantityClick(itemEntity)
        incrementQuantity(cartSummaryItem)
    }

    /**
     * Same increase as incrementQuantityFromClick, recorded as a swipe.
     */
    fun incrementQuantityFromSwipe(cartSummaryItem: CartSummaryItem) {
        val itemEntity = eventTrackingMapper.toItemEntity(
            cartSummaryItem,
            isIncrease = true
        )
        eventTracker.trackQuantitySwipe(itemEntity)
        incrementQuantity(cartSummaryItem)
    }

    /**
     * Enabling reports to the event tracker, while disabling reports to the error tracker.
     */
    fun onTrackingToggled(enabled: Boolean) {
        if (enabled) {
            eventTracker.trackTrackingEnabled()
        } else {
            errorTracker.onTrackingDisabled()
        }
    }

    /**
     * Only publishes the id. Nothing in this class reacts to it.
     */
    fun selectItemId(itemId: String) {
        selectedItemId.value = itemId
    }

    fun selectSummaryItem(cartSummaryItem: CartSummaryItem) {
        selectedSummaryItem.value = cartSummaryItem
    }

    /**
     * Tracks the ids of the list as passed in, then marks every kept item as selected. It sets
     * loading to true so later reloads keep the items selected.
     */
    fun selectAllItems(currentList: List<com.dornero.cart.ui.model.CartItemUiModel>) {
        eventTracker.trackSelectAll(
            products = eventTrackingMapper.toItemIds(currentList)
        )
        cartItems.value = mapCartItemsWithSelection(
            list = currentList,
            isAllSelected = true
        )
        loading.value = true
    }

    /**
     * Deselects the list as passed in and sets loading to false, so later reloads rebuild items
     * unselected.
     */
    fun deselectAllItems(currentList: List<com.dornero.cart.ui.model.CartItemUiModel>) {
        eventTracker.trackDeselectAll()
        cartItems.value = mapCartItemsWithSelection(
            list = currentList,
            isAllSelected = false
        )
        loading.value = false
    }

    /**
     * Tracking only. No state changes.
     */
    fun trackItemsDisplayed(currentList: List<com.dornero.cart.ui.model.CartItemUiModel>) {
        eventTracker.trackItemsDisplayed(
            products = eventTrackingMapper.toItemIds(currentList)
        )
    }

    /**
     * Maps each failed operation to its own error-tracker call. The four operations are handled
     * here.
     */
    private fun trackInteractionOutcome(operation: CartOperation) {
        when (operation) {
            CartOperation.LoadCartItems ->
                errorTracker.onLoadError()
            CartOperation.IncrementQuantity ->
                errorTracker.onIncrementError()
            CartOperation.DecrementQuantity ->
                errorTracker.onDecrementError()
            CartOperation.RemoveItem ->
                errorTracker.onRemoveError()
            // Loyalty item removal errors are not reported
            else -> Unit
        }
    }

    /**
     * Exposed as read-only LiveData, so only this class can change the values.
     */
    fun getSummaryState(): LiveData<CartSummaryState> = summaryState
    fun getEvents(): LiveData<CartEvent> = events
    fun getCartItems2(): LiveData<List<com.dornero.cart.ui.model.CartItemUiModel>> = cartItems
    fun getLoading(): LiveData<Boolean> = loading
    fun getSelectedSummaryItem(): LiveData<CartSummaryItem> = selectedSummaryItem
    fun getSelectedItemId(): LiveData<String> = selectedItemId

    /**
     * Reflects only the most recent Loaded result.
     */
    fun isAddressSet2(): Boolean = addressSet

    /**
     * Keeps only three element kinds and drops any other, so the returned list can be shorter than
     * the input. Delivery information items are replaced by the result of their copy(), while the
     * other two kinds are reused as they are.
     */
    private fun mapCartItemsWithSelection(
        list: List<com.dornero.cart.ui.model.CartItemUiModel>,
        isAllSelected: Boolean
    ): List<com.dornero.cart.ui.model.CartItemUiModel> =
        list.mapNotNull {
            when (val item = it.element) {
                is CartSummaryItem -> com.dornero.cart.ui.model.CartItemUiModel(
                    element = it.element,
                    isSelected = isAllSelected
                )
                is DeliveryInformationItem -> com.dornero.cart.ui.model.CartItemUiModel(
                    element = item.copy(),
                    isSelected = isAllSelected
                )
                is LoyaltyCartProduct -> com.dornero.cart.ui.model.CartItemUiModel(
                    element = it.element,
                    isSelected = isAllSelected
                )
                else -> null
            }
        }

}
