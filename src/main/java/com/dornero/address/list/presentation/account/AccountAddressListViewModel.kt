package com.dornero.address.list.presentation.account

import com.dornero.address.abstraction.DeleteAddressUseCase
import com.dornero.address.domain.GetAddressListUseCase
import com.dornero.address.list.presentation.common.AddressListViewModel
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.vpcore.tracking.ExceptionTracker

/**
 * The member's address book as the account shows it: the addresses are listed, edited and deleted;
 * none is selected.
 */
internal class AccountAddressListViewModel(
    getAddressListUseCase: GetAddressListUseCase,
    deleteAddressUseCase: DeleteAddressUseCase,
    errorTracking: ExceptionTracker,
    schedulers: SchedulersProvider
) : AddressListViewModel(getAddressListUseCase, deleteAddressUseCase, schedulers, errorTracking)
