package com.dornero.features.returns.returnsrevamp.ui.returntypeselection.adapter

import com.dornero.features.returns.returnsrevamp.presentation.returntypeselection.model.ReturnMethodItem
import com.dornero.features.returns.returnsrevamp.presentation.returntypeselection.model.TimeSlotPresentation

interface ReturnTypeSelectionListener {
    fun onReturnMethodSelected(item: ReturnMethodItem)
    fun openExternalLink(link: String)
}

/** The home pick-up's row once it has an address. */
interface HomePickupOptionWithAddressListener {
    fun onTimeSlotSelected(newTimeSlotPresentation: TimeSlotPresentation)
    fun onChangeAddressClicked()
    fun onDeliveryDateSelected(newDeliveryDate: String)
}

/** The home pick-up's row while it has no address. */
interface HomePickupOptionNoAddressListener {
    fun onAddAddressClicked()
}
