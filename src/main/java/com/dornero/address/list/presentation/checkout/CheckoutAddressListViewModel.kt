package com.dornero.address.list.presentation.checkout

import com.dornero.address.abstraction.AddressSelectionCheckoutUseCase
import com.dornero.address.abstraction.DeleteAddressUseCase
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.domain.GetAddressListUseCase
import com.dornero.address.list.presentation.common.AddressListViewModel
import com.dornero.address.list.ui.common.AddressListState
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.request.RequestResult
import com.garrinia.vpcore.tracking.ExceptionTracker

/**
 * The checkout version of the address list: the address picked is sent to the cart as its delivery
 * address ([AddressSelectionCheckoutUseCase]), and the order pipe goes on with it.
 *
 * The screen reports its steps (list shown, creation/edition/selection launched, messages shown,
 * "deliver here" clicked) through the on* hooks. No tracker of the checkout's address list is in
 * the tree, so they send nothing.
 */
internal class CheckoutAddressListViewModel(
    getAddressListUseCase: GetAddressListUseCase,
    deleteAddressUseCase: DeleteAddressUseCase,
    private val addressSelectionCheckoutUseCase: AddressSelectionCheckoutUseCase,
    errorTracking: ExceptionTracker,
    schedulers: SchedulersProvider
) : AddressListViewModel(getAddressListUseCase, deleteAddressUseCase, schedulers, errorTracking) {

    /**
     * The [address] picked is sent to the cart as its delivery address: once taken the view is sent
     * [AddressListState.Data.AddressSetAsDelivery], a refusal [AddressListState.Action.SomethingWrong].
     */
    fun setDeliveryAddress(address: Address) {
        addressSelectionCheckoutUseCase.setAddress(address.id)
            .subscribe({ result ->
                when (result) {
                    is RequestResult.Loading -> mutableState.postValue(AddressListState.Loading)
                    is RequestResult.Success -> mutableState.postValue(AddressListState.Data.AddressSetAsDelivery(address))
                    else -> mutableState.postValue(AddressListState.Action.SomethingWrong)
                }
            }, { mutableState.postValue(AddressListState.Action.SomethingWrong) })
            .let { disposables.add(it) }
    }

    fun onAddressListShown() = Unit

    fun onAddressCreationLaunched() = Unit

    fun onEditAddressLaunched() = Unit

    fun onAddressSelectionLaunched() = Unit

    fun onSomethingWrongShown() = Unit

    fun onAddressNotSelectedShown() = Unit

    fun onDeliveryHereClicked() = Unit
}
