/*
 * Holds the loaded return methods and the index of the chosen one. `dispatch` applies each action
 * to that state and always republishes the rows afterwards. Address, date and time slot changes
 * rewrite the home pick-up entries in place. Navigation goes out as single events. Going on is
 * allowed only after `onContinue`'s checks pass; otherwise an error banner state is emitted.
 */
package com.dornero.features.returns.returnsrevamp.presentation.returntypeselection.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornero.features.returns.returns.ui.R
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.state.ViewState
import com.dornero.features.returns.returnsrevamp.presentation.common.model.ReturnMethodPresentation
import com.dornero.features.returns.returnsrevamp.presentation.common.model.RevampReturnProductInfo
import com.dornero.features.returns.returnsrevamp.presentation.returntypeselection.model.ReturnMethodItem
import com.dornero.features.returns.returnsrevamp.presentation.returntypeselection.model.ReturnTypeSelectionAction
import com.dornero.features.returns.returnsrevamp.presentation.returntypeselection.model.ReturnTypeSelectionEvent
import com.dornero.features.returns.returnsrevamp.presentation.returntypeselection.model.ReturnTypeSelectionItemsState
import com.dornero.kawaui.atom.notification.NotificationType
import com.garrinia.core.base.livedata.SingleLiveEvent

/**
 * The choice of the return method: a drop-off point, or a home pick-up at an address and a
 * half-day, both required before going on.
 */
class ReturnTypeSelectionViewModel : ViewModel() {

    /**
     * Replaced wholesale when methods load. `updateHomePickup` rewrites its entries but keeps
     * their positions.
     */
    private var returnMethods: List<ReturnMethodPresentation> = emptyList()
    /**
     * An index into `returnMethods`; -1 means nothing is chosen. Because the choice is kept by
     * position, it survives `updateHomePickup` replacing the method objects.
     */
    private var selected = -1

    private val mutableItems = MutableLiveData<ReturnTypeSelectionItemsState>()
    val items: LiveData<ReturnTypeSelectionItemsState> = mutableItems
    private val mutableEvents = SingleLiveEvent<ReturnTypeSelectionEvent>()
    val events: LiveData<ReturnTypeSelectionEvent> = mutableEvents
    private val mutableViewState = SingleLiveEvent<ViewState>()
    val viewState: LiveData<ViewState> = mutableViewState

    /** No fee can be worked out for a return with no products. */
    private val mutableReturnFeeError = MutableLiveData<Boolean>()
    /**
     * True when the loaded product list is empty, false otherwise. It stays unset until products
     * load.
     */
    val hasReturnFeeError: LiveData<Boolean> = mutableReturnFeeError

    /**
     * Null for -1 or for any index past the end of the list.
     */
    fun getSelectedReturnMethod(): ReturnMethodPresentation? = returnMethods.getOrNull(selected)

    fun dispatch(action: ReturnTypeSelectionAction) {
        when (action) {
            is ReturnTypeSelectionAction.ReturnMethodsLoaded -> returnMethods = action.returnMethods
            is ReturnTypeSelectionAction.ProductsLoaded -> onProductsLoaded(action.products)
            is ReturnTypeSelectionAction.ReturnMethodSelected -> selected = returnMethods.indexOf(action.item.method)
            is ReturnTypeSelectionAction.TimeSlotSelected -> updateHomePickup { it.copy(timeSlot = action.timeSlot.timeSlot) }
            is ReturnTypeSelectionAction.DeliveryDateSelected -> updateHomePickup { it.copy(deliveryDate = action.deliveryDate) }
            is ReturnTypeSelectionAction.AddressSelected -> updateHomePickup {
                // Formats the address as the address details, a comma, then the zip code and city
                // separated by a space.
                it.copy(address = with(action.address) { "$addressDetails, $zipCode $city" })
            }
            ReturnTypeSelectionAction.AddAddressClicked -> mutableEvents.setValue(ReturnTypeSelectionEvent.AddAddress)
            // Emits nothing unless the selected method is a home pick-up.
            ReturnTypeSelectionAction.ChangeAddressClicked -> (getSelectedReturnMethod() as? ReturnMethodPresentation.HomePickup)
                ?.let { mutableEvents.setValue(ReturnTypeSelectionEvent.ChangeAddress(it.address.orEmpty())) }
            ReturnTypeSelectionAction.ActionOneClicked -> onContinue()
        }
        // Runs after every action, including actions that only emit an event.
        publish()
    }

    private fun onProductsLoaded(products: List<RevampReturnProductInfo>) {
        mutableReturnFeeError.value = products.isEmpty()
    }

    /**
     * Keeps the list's order. Entries that are not home pick-ups are left as they are.
     */
    private fun updateHomePickup(update: (ReturnMethodPresentation.HomePickup) -> ReturnMethodPresentation.HomePickup) {
        returnMethods = returnMethods.map { if (it is ReturnMethodPresentation.HomePickup) update(it) else it }
    }

    private fun onContinue() {
        val method = getSelectedReturnMethod()
        // Checks run in order, and the first failure wins. A home pick-up missing both an address
        // and a time slot reports the address. A drop-off passes as soon as it is chosen. The
        // delivery date is never checked.
        val error = when {
            method == null -> R.string.returns_choose_method
            method is ReturnMethodPresentation.HomePickup && method.address == null -> R.string.returns_pickup_address_needed
            method is ReturnMethodPresentation.HomePickup && method.timeSlot == null -> R.string.returns_time_slot_needed
            else -> null
        }
        if (error == null) {
            mutableEvents.setValue(ReturnTypeSelectionEvent.Continue)
        } else {
            mutableViewState.setValue(ViewState(error, NotificationType.ERROR, true))
        }
    }

    private fun publish() {
        // Marks only the row whose index equals `selected`, so with -1 no row is marked.
        mutableItems.value = ReturnTypeSelectionItemsState(
            returnMethods.mapIndexed { index, method -> ReturnMethodItem(method, index == selected) }
        )
    }
}
