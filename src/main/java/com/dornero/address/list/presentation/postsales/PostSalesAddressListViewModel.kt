package com.dornero.address.list.presentation.postsales

import com.dornero.address.abstraction.dto.Address
import com.dornero.address.abstraction.DeleteAddressUseCase
import com.dornero.address.domain.GetAddressListUseCase
import com.dornero.address.list.presentation.common.AddressListViewModel
import com.dornero.address.list.ui.common.AddressListState
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.vpcore.tracking.ExceptionTracker

/**
 * Specific Post-sales version of the ViewModel, it allows marking an address to be used
 * after selection on the Post-Sales flow
 * */
internal class PostSalesAddressListViewModel(
    getAddressListUseCase: GetAddressListUseCase,
    deleteAddressUseCase: DeleteAddressUseCase,
    errorTracking: ExceptionTracker,
    schedulers: SchedulersProvider
) : AddressListViewModel(getAddressListUseCase, deleteAddressUseCase, schedulers, errorTracking) {

    /**
     * For Post-Sales, selecting an address means "I want to use this address as my delivery address"
     * so the state, sent to the View, is [AddressListState.Data.AddressSetAsDelivery].
     * */
    fun selectAddress(address: Address) {
        // postValue can be called from any thread, but its value is applied later on the main
        // thread. A setValue from a load that runs before then is overwritten by this value.
        mutableState.postValue(AddressListState.Data.AddressSetAsDelivery(address))
    }
}
