/*
 * Loads an order confirmation and then settles its transaction state, exposing both as LiveData.
 * loadConfirmation posts each mapped confirmation state. The init block makes the transaction
 * event observe that confirmation state. On success, it emits ZeroPayment, reuses a transaction
 * already marked Success, or otherwise calls loadTransaction with the confirmation id. Both
 * subscriptions are added to the base class disposables, so they end with the ViewModel.
 */
package com.dornero.confirmation.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.confirmation.abstraction.dto.Confirmation
import com.dornero.confirmation.abstraction.dto.Transaction
import com.dornero.confirmation.abstraction.dto.TransactionStatus
import com.dornero.confirmation.domain.ConfirmationUseCase
import com.dornero.confirmation.ui.ConfirmationUiState
import com.dornero.confirmation.ui.TransactionUiState
import com.garrinia.core.base.livedata.SingleLiveEvent
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import com.garrinia.core.request.RequestResult
import com.garrinia.core.utils.kotlinx.rx.addToComposite
import com.garrinia.vpcore.tracking.ExceptionTracker
import io.reactivex.rxkotlin.subscribeBy

internal class ConfirmationViewModel(
    private val confirmationUseCase: ConfirmationUseCase,
    private val confirmationUseCaseMapper: ConfirmationUseCaseMapper,
    private val errorTracking: ExceptionTracker,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers) {

    private val confirmationState = MutableLiveData<ConfirmationUiState>()
    /**
     * It is used as a mediator through addSource, and as a single event, so each transaction state
     * is delivered once.
     */
    private val transactionState = SingleLiveEvent<TransactionUiState>()

    /**
     * Only the init block writes this, and only ever to true; nothing here resets it.
     */
    var isZeroPayment: Boolean = false

    val confirmationStateData: LiveData<ConfirmationUiState>
        get() = confirmationState
    val transactionStateData: LiveData<TransactionUiState>
        get() = transactionState

    private fun mapConfirmationResult(it: RequestResult<Confirmation>): ConfirmationUiState =
        confirmationUseCaseMapper.toConfirmationUiState(it)

    private fun mapTransactionResult(it: RequestResult<Transaction>): TransactionUiState =
        confirmationUseCaseMapper.toTransactionUiState(it)

    /**
     * The remote source already turns request errors into failure items, so onError here mainly
     * receives exceptions thrown while mapping, such as a failed !! in the mapper.
     */
    fun loadConfirmation(queryMap: Map<String, String>) {
        confirmationUseCase.getConfirmation(queryMap)
            .map(::mapConfirmationResult)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribeBy(
                onError = {
                    errorTracking.logException(it)
                },
                onNext = {
                    confirmationState.postValue(it)
                }
            )
            .addToComposite(disposables)
    }

    /**
     * This is called from init when the confirmation's transaction status is not Success, and on
     * its own by outside callers. Each call adds a new subscription.
     */
    fun loadTransaction(orderId: String) {
        confirmationUseCase.getTransaction(orderId)
            .map(::mapTransactionResult)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribeBy(
                onError = {
                    errorTracking.logException(it)
                },
                onNext = {
                    transactionState.postValue(it)
                }
            )
            .addToComposite(disposables)
    }

    /**
     * The init block must stay below the property declarations; confirmationStateData reads
     * confirmationState, which has to be initialised before this runs.
     */
    init {
        transactionState.apply {
            addSource(confirmationStateData) {
                when (it) {
                    is ConfirmationUiState.Success -> if (it.confirmation.isZeroPayment) {
                        isZeroPayment = it.confirmation.isZeroPayment
                        // Setting value directly is synchronous, so it needs the main thread,
                        // where mediator source callbacks are delivered.
                        transactionState.value = TransactionUiState.ZeroPayment
                    } else {
                        val transaction = it.confirmation.transaction
                        // Any status other than Success triggers a fetch, including a null
                        // transaction, null details or null status.
                        when (transaction?.details?.status) {
                            TransactionStatus.Success -> {
                                // The transaction is non-null here, because its status matched
                                // Success.
                                transactionState.value = TransactionUiState.Success(it.confirmation.transaction!!)
                            }
                            else -> {
                                loadTransaction(it.confirmation.id)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
