package com.dornero.address.list.presentation.billing

import com.dornero.address.abstraction.DeleteAddressUseCase
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.domain.GetAddressListUseCase
import com.dornero.address.list.presentation.common.AddressListViewModel
import com.dornero.address.list.ui.common.AddressListState
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.vpcore.tracking.ExceptionTracker

/**
 * The billing version of the address list: the address picked is the one the order is billed to.
 */
internal class BillingAddressListViewModel(
    getAddressListUseCase: GetAddressListUseCase,
    deleteAddressUseCase: DeleteAddressUseCase,
    errorTracking: ExceptionTracker,
    schedulers: SchedulersProvider
) : AddressListViewModel(getAddressListUseCase, deleteAddressUseCase, schedulers, errorTracking) {

    /**
     * The [address] picked becomes the billing address: the view is sent
     * [AddressListState.Data.AddressSetAsBilling].
     */
    fun selectAddress(address: Address) {
        mutableState.postValue(AddressListState.Data.AddressSetAsBilling(address))
    }
}
