/*
 * Data types of the return-method step. Actions flow from the screen into the step's view model.
 * Rows flow back as one state holding the whole list, and one-off events flow back for navigation.
 */
package com.dornero.features.returns.returnsrevamp.presentation.returntypeselection.model

import com.dornero.address.common.AddressResult
import com.dornero.features.returns.returnsrevamp.domain.model.TimeSlot
import com.dornero.features.returns.returnsrevamp.presentation.common.model.ReturnMethodPresentation
import com.dornero.features.returns.returnsrevamp.presentation.common.model.RevampReturnProductInfo

/** A return method offered, and whether it is the one chosen. */
data class ReturnMethodItem(val method: ReturnMethodPresentation, val isSelected: Boolean)

/** A half-day offered for the home pick-up. */
data class TimeSlotPresentation(val timeSlot: TimeSlot, val isSelected: Boolean)

/**
 * The full list of method rows, rebuilt after every action.
 */
data class ReturnTypeSelectionItemsState(val items: List<ReturnMethodItem>)

/**
 * Every action goes through the view model's `dispatch`, which republishes the rows after handling
 * it, whatever the action is.
 */
sealed class ReturnTypeSelectionAction {
    class ReturnMethodsLoaded(val returnMethods: List<ReturnMethodPresentation>) : ReturnTypeSelectionAction()
    class ProductsLoaded(val products: List<RevampReturnProductInfo>) : ReturnTypeSelectionAction()
    /**
     * Only `method` is used. It is looked up in the loaded list by equality, and the result
     * decides which row is selected.
     */
    class ReturnMethodSelected(val item: ReturnMethodItem) : ReturnTypeSelectionAction()
    class TimeSlotSelected(val timeSlot: TimeSlotPresentation) : ReturnTypeSelectionAction()
    /**
     * Kept as given on the home pick-up method; it is not parsed or checked.
     */
    class DeliveryDateSelected(val deliveryDate: String) : ReturnTypeSelectionAction()
    class AddressSelected(val address: AddressResult) : ReturnTypeSelectionAction()
    object AddAddressClicked : ReturnTypeSelectionAction()
    object ChangeAddressClicked : ReturnTypeSelectionAction()

    /** The toolbar's action button: go on with the chosen method. */
    object ActionOneClicked : ReturnTypeSelectionAction()
}

sealed class ReturnTypeSelectionEvent {
    object AddAddress : ReturnTypeSelectionEvent()
    /**
     * Carries the home pick-up's current address, or an empty string when it has none.
     */
    class ChangeAddress(val address: String) : ReturnTypeSelectionEvent()
    /**
     * Emitted only once a method is chosen and, for a home pick-up, both an address and a time
     * slot are set.
     */
    object Continue : ReturnTypeSelectionEvent()
}
