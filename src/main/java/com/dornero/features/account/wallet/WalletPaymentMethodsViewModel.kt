/*
 * Loads and deletes the member's saved payment methods through the retrofit service and publishes
 * each request's progress as LiveData states. Requests run on the io scheduler, and their
 * callbacks run on the main thread, where the states are set. A local copy of the last loaded list
 * lets a successful delete report whether any method is left. Only loadPaymentMethods fills that
 * copy, so a delete made before any load reports an empty wallet.
 */
package com.dornero.features.account.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.features.postsales.wallet.data.model.PaymentMethod
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import io.reactivex.disposables.Disposable
import timber.log.Timber

class WalletPaymentMethodsViewModel(
        private val postSalesRetrofitService: PostSalesRetrofitService,
        schedulers: SchedulersProvider
) : BaseViewModel(schedulers) {

    private val mutablePaymentMethodsState = MutableLiveData<WalletPaymentMethodsState>()
    val paymentMethodsState: LiveData<WalletPaymentMethodsState> = mutablePaymentMethodsState

    private val mutableDeleteState = MutableLiveData<WalletDeletePaymentState>()
    val deleteState: LiveData<WalletDeletePaymentState> = mutableDeleteState

    /**
     * Mirror of the last successful load, changed only by the success callbacks, which run on the
     * main thread.
     */
    private val paymentMethods: MutableList<PaymentMethod> = mutableListOf()

    /**
     * Emits Deleting on subscribe, then either Deleted or Error. The subscription is added to the
     * base class disposables.
     */
    fun deletePaymentMethod(paymentId: String) {
        postSalesRetrofitService.deletePaymentMethod(paymentId)
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .doOnSubscribe(::onDeleteStarted)
                .subscribe(
                        { onDeleteSuccess(paymentId) },
                        ::onDeleteError
                )
                .addToDisposables()
    }

    private fun onDeleteStarted(disposable: Disposable) {
        mutableDeleteState.value = WalletDeletePaymentState.Deleting
    }

    private fun onDeleteSuccess(paymentId: String) {
        // An id that is not in the last loaded list is skipped here but still reported as Deleted.
        val index = paymentMethods.indexOfFirst { it.guid == paymentId }
        if (index != -1) {
            paymentMethods.removeAt(index)
        }
        // The flag is true when nothing is left, for example after deleting the only method of a
        // one-item list.
        mutableDeleteState.value = WalletDeletePaymentState.Deleted(paymentId, paymentMethods.isEmpty())
    }

    private fun onDeleteError(error: Throwable) {
        Timber.e(error)
        mutableDeleteState.value = WalletDeletePaymentState.Error
    }

    fun loadPaymentMethods() {
        postSalesRetrofitService.getPaymentMethods()
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .doOnSubscribe(::onLoadStarted)
                .subscribe(
                        ::onLoadSuccess,
                        ::onLoadError
                )
                .addToDisposables()
    }

    private fun onLoadStarted(disposable: Disposable) {
        mutablePaymentMethodsState.value = WalletPaymentMethodsState.Loading
    }

    private fun onLoadSuccess(paymentMethods: List<PaymentMethod>) {
        // An empty response emits Empty and leaves the local list empty.
        this.paymentMethods.clear()
        if (paymentMethods.isEmpty()) {
            mutablePaymentMethodsState.value = WalletPaymentMethodsState.Empty
        } else {
            // A reload replaces the earlier list rather than appending to it, because the clear
            // above runs before either branch.
            this.paymentMethods.addAll(paymentMethods)
            mutablePaymentMethodsState.value = WalletPaymentMethodsState.Loaded(paymentMethods)
        }
    }

    private fun onLoadError(error: Throwable) {
        Timber.e(error)
        mutablePaymentMethodsState.value = WalletPaymentMethodsState.Error
    }
}
