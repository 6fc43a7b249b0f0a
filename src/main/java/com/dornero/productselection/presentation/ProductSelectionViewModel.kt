/*
 * ViewModel for the option screen that loads the product's options as soon as it is constructed
 * and adds a chosen option to the cart on demand. Each flow writes into its own private state
 * holder and exposes it as LiveData: options go through ProductOptionsUseCase and
 * ProductOptionMapper into ProductSelectionState, and add-to-cart goes through AddToFSCartUseCase
 * into AddToCartState. Both request chains use the BaseViewModel's ioThread and mainThread and end
 * with untilDestroy.
 */
package com.dornero.productselection.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.p
import com.dornero.cart.interaction.domain.model.CartInteractionError
import com.dornero.flashsales.core.AddToFSCartUseCase
import com.dornero.flashsales.core.entity.AddToCartResult
import com.dornero.flashsales.core.entity.ProductInfo
import com.dornero.productselection.domain.ProductOptionsUseCase
import com.dornero.productselection.domain.entity.ProductOption
import com.dornero.productselection.tracking.ProductSelectionTracker
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import timber.log.Timber

class ProductSelectionViewModel(private val optionsUseCase: ProductOptionsUseCase, private val addToCartUseCase: AddToFSCartUseCase, private val mapper: ProductOptionMapper, private val productInfo: ProductInfo, private val tracker: ProductSelectionTracker, schedulers: SchedulersProvider) : BaseViewModel(schedulers) {

    /**
     * Written only inside this class and exposed through selectionState typed as LiveData.
     */
    private val _selectionState = p<ProductSelectionState>()
    val selectionState: LiveData<ProductSelectionState> = _selectionState

    private val _addToCartState = p<AddToCartState>()
    val addToCartState: LiveData<AddToCartState> = _addToCartState

    /**
     * Loading starts during construction, so every constructor dependency must be usable at that
     * moment; loadOptions stays public so callers can reload.
     */
    init {
        loadOptions()
    }

    /**
     * Quantity is passed on unchecked; on success the tracker is called before the state is
     * updated, and failures are turned into states by toErrorState.
     */
    fun addToCart(option: OptionView, quantity: Int) =
        addToCartUseCase.addProduct(option.id, quantity, productInfo.id)
            .J(ioThread)
            .B(mainThread)
            .n { _addToCartState.o(AddToCartState.Idle) }
            .H({ addProductSucess: AddToCartResult ->
                tracker.trackAddToCart(productInfo, option.id, addProductSucess, quantity)
                // The result kind chooses the state: Legacy results go through the mapper into
                // UiHandlerInfo, Success carries its cart state.
                _addToCartState.o(addProductSucess.toAddToCartState(option, quantity))
            }, { error ->
                _addToCartState.o(error.toErrorState())
            })
                .untilDestroy()

    /**
     * The options list is converted to a ProductSelection by mapper.toSelection before the success
     * handler sees it.
     */
    fun loadOptions() =
        optionsUseCase.getProductOptions(productInfo.id)
            .A { options: List<ProductOption> -> mapper.toSelection(options) }
            .J(ioThread)
            .B(mainThread)
            .n { _selectionState.o(ProductSelectionState.Loading) }
            .H({ selection ->
                _selectionState.o(ProductSelectionState.Success(selection))
            }, { error ->
                Timber.e(error)
                // The cause is logged with Timber only; observers get the causeless Error.
                _selectionState.o(ProductSelectionState.Error)
            })
                .untilDestroy()

    /**
     * CartInteractionError maps to Error; every other Throwable maps to LegacyError.
     */
    private fun Throwable.toErrorState(): AddToCartState =
        when (this) {
            is CartInteractionError -> AddToCartState.Error(this)
            else -> AddToCartState.LegacyError(this)
        }

    /**
     * The when has no else branch, so each new AddToCartResult subtype needs its own branch here.
     */
    private fun AddToCartResult.toAddToCartState(option: OptionView, quantity: Int): AddToCartState =
        when (this) {
            is AddToCartResult.Legacy ->
                AddToCartState.LegacyProductAdded(mapper.toCartUiInfo(productInfo, legacyResult.addProductToCartResult, option, quantity))
            is AddToCartResult.Success ->
                AddToCartState.ProductAdded(cartState)
        }
}
