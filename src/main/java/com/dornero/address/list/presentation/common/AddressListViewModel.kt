package com.dornero.address.list.presentation.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.address.abstraction.dto.AddressList
import com.dornero.address.abstraction.DeleteAddressUseCase
import com.dornero.address.domain.GetAddressListUseCase
import com.dornero.address.list.ui.common.AddressListState
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import com.garrinia.core.request.RequestResult
import com.garrinia.core.utils.kotlinx.rx.addToComposite
import com.garrinia.vpcore.tracking.ExceptionTracker
import io.reactivex.rxkotlin.subscribeBy

/**
 * An abstract ViewModel which may be used on any flow of the application regarding the Address list.
 * A version of this ViewModel for Post-Sales
 * */
abstract class AddressListViewModel(
    val getAddressListUseCase: GetAddressListUseCase,
    val deleteAddressUseCase: DeleteAddressUseCase,
    schedulers: SchedulersProvider,
    private val errorTracking: ExceptionTracker
) : BaseViewModel(schedulers) {

    protected val mutableState = MutableLiveData<AddressListState>()
    val state: LiveData<AddressListState> = mutableState

    /**
     * Starts true, so creating addresses stays allowed until a non-empty list from the server says
     * otherwise.
     */
    protected val mutableCanCreateMore = MutableLiveData(true)
    val canCreateMore: LiveData<Boolean> = mutableCanCreateMore


    /**
     * Loads the address list from the server, emitting [AddressListState.Loading] first.
     * If the list is not empty, changes the value of the canCreateMore
     * with the data from the server.
     * Errors are logged.
     * */
    fun loadAddresses() {
        // Loading is emitted before the request result, so the view shows progress first. Values
        // are set on the main thread because LiveData.setValue must run there. An error is only
        // logged, so the state stays at Loading.
        getAddressListUseCase.execute()
            .map(::toListState)
            .startWith(AddressListState.Loading)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribeBy(
                onError = errorTracking::logException,
                onNext = mutableState::setValue
            )
            .addToComposite(disposables)
    }

    /**
     * Triggers the deletion of one address.
     * A failure is exposed as [AddressListState.Action.SomethingWrong], any other completed
     * result as [AddressListState.Data.Deleted]. Errors are logged.
     * */
    fun deleteAddress(addressId: Int) {
        // As with loading, Loading is shown first. An error is only logged and leaves the state at
        // Loading.
        deleteAddressUseCase.execute(addressId)
            .map(::toDeleteState)
            .startWith(AddressListState.Loading)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribeBy(
                onError = { errorTracking.logException(it) },
                onNext = mutableState::setValue
            )
            .addToComposite(disposables)
    }

    private fun toListState(result: RequestResult<AddressList>): AddressListState =
        when (result) {
            is RequestResult.Loading -> AddressListState.Loading
            is RequestResult.Success -> {
                val data = result.data.memberAddressList
                // An empty list becomes Dismissed rather than Retrieved, so canCreateMore keeps
                // its previous value.
                if (data.isNotEmpty()) toLoadedState(result) else AddressListState.Data.Dismissed
            }
            is RequestResult.Failure -> AddressListState.Action.SomethingWrong
            is RequestResult.SuccessWithoutData -> AddressListState.Data.Dismissed
            is RequestResult.SuccessWithError -> AddressListState.Data.Dismissed
        }

    /**
     * Every outcome except Failure and Loading counts as a deletion, including SuccessWithError
     * and SuccessWithoutData.
     */
    private fun toDeleteState(result: RequestResult<Unit>): AddressListState =
        when (result) {
            is RequestResult.Success -> AddressListState.Data.Deleted
            is RequestResult.Failure -> AddressListState.Action.SomethingWrong
            is RequestResult.SuccessWithoutData -> AddressListState.Data.Deleted
            is RequestResult.Loading -> AddressListState.Loading
            is RequestResult.SuccessWithError -> AddressListState.Data.Deleted
        }

    private fun toLoadedState(result: RequestResult.Success<AddressList>): AddressListState {
        // This side effect runs only for a non-empty successful load, and before Retrieved reaches
        // the view. It runs on the io thread (the map is upstream of observeOn), so it is posted.
        mutableCanCreateMore.postValue(result.data.canCreateMoreAddresses)
        return AddressListState.Data.AddressListRetrieved(result.data)
    }
}
