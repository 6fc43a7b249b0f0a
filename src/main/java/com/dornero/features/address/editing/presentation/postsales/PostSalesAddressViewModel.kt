/*
 * Extends the shared address-editing view model for the post-sales flow and passes every use case,
 * the tracker, the schedulers and the address type to the base class. Its only change is what
 * happens after a save: the saved address becomes the selected address.
 */
package com.dornero.features.address.editing.presentation.postsales

import com.dornero.address.abstraction.AddressRecommenderUseCase
import com.dornero.address.abstraction.CreateAddressUseCase
import com.dornero.address.abstraction.DeleteAddressUseCase
import com.dornero.address.abstraction.EditAddressUseCase
import com.dornero.address.abstraction.dto.Address
import com.dornero.features.address.editing.presentation.common.model.AddressFormState
import com.dornero.features.address.editing.presentation.common.viewmodel.BaseAddressEditViewModel
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.vpcore.tracking.ExceptionTracker

class PostSalesAddressViewModel(
    createAddressUseCase: CreateAddressUseCase,
    editAddressUseCase: EditAddressUseCase,
    deleteAddressUseCase: DeleteAddressUseCase,
    addressRecommenderUseCase: AddressRecommenderUseCase,
    errorTracking: ExceptionTracker,
    schedulers: SchedulersProvider,
    addressType: Int
) : BaseAddressEditViewModel(
    createAddressUseCase, editAddressUseCase, deleteAddressUseCase,
    addressRecommenderUseCase,
    errorTracking,
    schedulers,
    addressType
) {
    /**
     * Writes AddressSelected with the saved address into mutableState, replacing the previous form
     * state, so observers see the saved address as the selected one.
     */
    override fun onAddressSaved(address: Address) {
        mutableState.value = AddressFormState.AddressSelected(address)
    }
}
