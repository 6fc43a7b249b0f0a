/*
 * Adapts the shared address editing flow for checkout. After the base class saves an address, its
 * id is sent to the checkout selection use case, and the mapped result becomes the form state.
 * Both tracker interfaces are implemented by delegation, so callers fire checkout events on this
 * view model itself. A failure of the selection request is logged through the base class exception
 * tracker.
 */
package com.dornero.features.address.editing.presentation.checkout

import com.dornero.address.abstraction.AddressRecommenderUseCase
import com.dornero.address.abstraction.AddressSelectionCheckoutUseCase
import com.dornero.address.abstraction.CreateAddressUseCase
import com.dornero.address.abstraction.DeleteAddressUseCase
import com.dornero.address.abstraction.EditAddressUseCase
import com.dornero.address.abstraction.dto.Address
import com.dornero.features.address.editing.presentation.checkout.tracking.AddressFormCheckoutErrorEventTracker
import com.dornero.features.address.editing.presentation.checkout.tracking.AddressFormCheckoutEventTracker
import com.dornero.features.address.editing.presentation.common.model.AddressFormState
import com.dornero.features.address.editing.presentation.common.viewmodel.BaseAddressEditViewModel
import com.dornero.features.address.editing.ui.common.AddressFormMapper
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.request.RequestResult
import com.garrinia.core.utils.kotlinx.rx.addToComposite
import com.garrinia.vpcore.tracking.ExceptionTracker

class CheckoutAddressEditingViewModel(
        private val checkoutUseCase: AddressSelectionCheckoutUseCase,
        createAddressUseCase: CreateAddressUseCase,
        editAddressUseCase: EditAddressUseCase,
        deleteAddressUseCase: DeleteAddressUseCase,
        addressRecommenderUseCase: AddressRecommenderUseCase,
        errorTracking: ExceptionTracker,
        private val addressFormCheckoutEventTracker: AddressFormCheckoutEventTracker,
        private val addressFormCheckoutErrorEventTracker: AddressFormCheckoutErrorEventTracker,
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
), AddressFormCheckoutEventTracker by addressFormCheckoutEventTracker,
        AddressFormCheckoutErrorEventTracker by addressFormCheckoutErrorEventTracker {

    override fun onAddressSaved(address: Address) {
        // Only the saved address id is sent. The request runs on the base class subscribe
        // scheduler, its result arrives on the observe scheduler, and the subscription is added to
        // the base class disposables.
        checkoutUseCase.setAddress(address.id)
                .map(::mapToAddressEvent)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(::onSetAddressSuccess, ::onSetAddressError)
                .addToComposite(this.disposables)
    }

    /**
     * The mapper chooses which form state a request result becomes. A result carried inside a
     * successful emission therefore reaches observers as a mapped state, not through the error
     * callback.
     */
    private fun mapToAddressEvent(result: RequestResult<Address>): AddressFormState =
            AddressFormMapper.toAddressFormState(result)

    private fun onSetAddressSuccess(state: AddressFormState) {
        // HideLoading is set before the result, so the loading indicator ends whatever state
        // follows.
        mutableState.value = AddressFormState.HideLoading
        mutableState.value = state
    }

    private fun onSetAddressError(error: Throwable) {
        mutableState.value = AddressFormState.HideLoading
        // Any error from the request is shown as an invalid zip code, whatever its cause, and the
        // exception is also logged.
        mutableState.value = AddressFormState.InvalidZipcode
        errorTracking.logException(error)
    }

}
