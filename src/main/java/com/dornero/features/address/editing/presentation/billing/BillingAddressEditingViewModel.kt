/*
 * Sets up the shared address editing flow for billing addresses and passes every dependency
 * unchanged to the base class, which does the create, edit, delete and recommendation work. Once
 * an address is saved, it is published directly as the selected form state.
 */
package com.dornero.features.address.editing.presentation.billing

import com.dornero.address.abstraction.AddressRecommenderUseCase
import com.dornero.address.abstraction.CreateAddressUseCase
import com.dornero.address.abstraction.DeleteAddressUseCase
import com.dornero.address.abstraction.EditAddressUseCase
import com.dornero.address.abstraction.dto.Address
import com.dornero.features.address.editing.presentation.common.model.AddressFormState
import com.dornero.features.address.editing.presentation.common.viewmodel.BaseAddressEditViewModel
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.vpcore.tracking.ExceptionTracker

class BillingAddressEditingViewModel(
        createAddressUseCase: CreateAddressUseCase,
        editAddressUseCase: EditAddressUseCase,
        deleteAddressUseCase: DeleteAddressUseCase,
        addressRecommenderUseCase: AddressRecommenderUseCase,
        errorTracking: ExceptionTracker,
        schedulers: SchedulersProvider,
        addressType: Int
) : BaseAddressEditViewModel(
        createAddressUseCase,
        editAddressUseCase,
        deleteAddressUseCase,
        addressRecommenderUseCase,
        errorTracking,
        schedulers,
        addressType
) {

    /**
     * The saved address goes straight to observers with no follow-up request, unlike checkout,
     * which must first register the address with its selection use case.
     */
    override fun onAddressSaved(address: Address) {
        mutableState.value = AddressFormState.AddressSelected(address)
    }

}
