/*
 * Drives the return confirmation screen from actions passed to onAction. A products action checks
 * whether the return has a document, maps the products into rows, and publishes LoadingState then
 * LoadedState through setState. A state change action then fetches the document, stores it on that
 * LoadedState and posts it on returnDocument. Click actions are tracked and turned into navigation
 * events. Each subscription is registered with addDisposable, and errors are logged, falling back
 * either to rows built without a document or to the previous state plus an alert.
 */
package com.dornero.features.returns.returnsrevamp.presentation.confirmation.viewmodel

import androidx.lifecycle.LiveData
import com.dornero.features.returns.returns.domain.usecase.GetReturnDocumentUseCase
import com.dornero.features.returns.returns.domain.usecase.HasReturnDocumentUseCase
import com.dornero.features.returns.returns.presentation.common.BaseViewModel
import com.dornero.features.returns.returns.presentation.common.mapper.ReturnDocumentMapper
import com.dornero.features.returns.returns.presentation.common.model.LabelAttributionMethodPresentation
import com.dornero.features.returns.returns.presentation.common.model.ReturnDocumentPresentation
import com.dornero.features.returns.returns.ui.R
import com.dornero.features.returns.returnsrevamp.domain.usecase.GetMemberInfoUseCase
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.state.ViewState
import com.dornero.features.returns.returnsrevamp.presentation.common.model.RevampProduct
import com.dornero.features.returns.returnsrevamp.presentation.common.model.ReturnMethodPresentation
import com.dornero.features.returns.returnsrevamp.presentation.common.tracker.TrackerManager
import com.dornero.features.returns.returnsrevamp.presentation.confirmation.mapper.ConfirmationItemMapper
import com.dornero.features.returns.returnsrevamp.presentation.confirmation.state.ConfirmationAction
import com.dornero.features.returns.returnsrevamp.presentation.confirmation.state.ConfirmationEvent
import com.dornero.features.returns.returnsrevamp.presentation.confirmation.state.ConfirmationState
import com.dornero.kawaui.atom.notification.NotificationType
import com.garrinia.core.base.livedata.CoreMutableLiveData
import com.garrinia.vpcore.tracking.ExceptionTracker
import io.reactivex.Scheduler

/**
 * returnId is fixed for the instance; the existence check and the document fetch both use it.
 */
internal class ConfirmationViewModel(
    private val returnId: Long,
    private val hasReturnDocumentUseCase: HasReturnDocumentUseCase,
    private val confirmationItemMapper: ConfirmationItemMapper,
    private val returnDocumentMapper: ReturnDocumentMapper,
    private val getReturnDocument: GetReturnDocumentUseCase,
    private val errorTracking: ExceptionTracker,
    private val trackerManager: TrackerManager,
    private val getMemberInfoUseCase: GetMemberInfoUseCase,
    private val mainScheduler: Scheduler,
    private val ioScheduler: Scheduler,
) : BaseViewModel<ConfirmationState, ConfirmationEvent>() {

    /**
     * Error notifications are published here, separate from the screen state; a failed document
     * fetch shows one while the state goes back to the loaded rows.
     */
    private val mutableAlert = CoreMutableLiveData<ViewState>()
    val alert: LiveData<ViewState> = mutableAlert

    /**
     * Receives the fetched document only when the loaded state carries a non-null one.
     */
    private val mutableReturnDocument = CoreMutableLiveData<ReturnDocumentPresentation>()
    val returnDocument: LiveData<ReturnDocumentPresentation> = mutableReturnDocument

    /**
     * Builds a fresh LoadedState whose returnDocument is still null, passing hasReturnDocument to
     * the mapper along with the product data.
     */
    private fun buildLoadedState(
        hasReturnDocument: Boolean,
        revampProducts: List<RevampProduct>,
        labelAttributionMethod: LabelAttributionMethodPresentation,
        totalPrice: Float,
        returnMethod: ReturnMethodPresentation?
    ): ConfirmationState.LoadedState {
        return ConfirmationState.LoadedState(
            confirmationItems = confirmationItemMapper.map(
                hasReturnDocument,
                revampProducts,
                labelAttributionMethod,
                totalPrice,
                returnMethod
            )
        )
    }

    /**
     * The throwable is dropped; doOnError upstream has already logged it.
     */
    private fun toErrorState(it: Throwable): ConfirmationState = ConfirmationState.ErrorState

    private fun loadProducts(
        revampProducts: List<RevampProduct>,
        labelAttributionMethodPresentation: LabelAttributionMethodPresentation,
        totalPrice: Float,
        returnMethod: ReturnMethodPresentation?
    ) {
        // The check and the mapping both run on ioScheduler, because observeOn comes after map.
        // startWith sits after observeOn, so LoadingState is emitted on the subscribing thread
        // before the result arrives on mainScheduler. Example: a true result gives LoadingState,
        // then a LoadedState built with true.
        val subscribe = hasReturnDocumentUseCase.execute(returnId)
            .subscribeOn(ioScheduler)
            .toFlowable()
            .map<ConfirmationState> { hasReturnDocument -> buildLoadedState(hasReturnDocument, revampProducts, labelAttributionMethodPresentation,totalPrice,returnMethod) }
            .observeOn(mainScheduler)
            .doOnError(errorTracking::logException)
            .onErrorReturn {
                // A failed check is logged and treated as no document, so the rows still show
                // instead of an error state.
                buildLoadedState(false,
                    revampProducts,
                    labelAttributionMethodPresentation,
                    totalPrice,
                    returnMethod)

            }
            .startWith(ConfirmationState.LoadingState)
            .subscribe({ setState(it) }) { errorTracking.logException(it) }

        addDisposable(subscribe)
    }

    private fun postReturnDocument(returnDocument: ReturnDocumentPresentation) {
        mutableReturnDocument.setValue(returnDocument)
    }

    private fun loadReturnDocument(currentState: ConfirmationState) {
        if (currentState is ConfirmationState.LoadedState) {
            // updateState mutates currentState and re-emits that same instance. LoadingState is
            // set first, and then the original loaded object comes back carrying the document.
            val subscribe = getReturnDocument(returnId)
                .subscribeOn(ioScheduler)
                .toFlowable()
                .map { returnDocument -> returnDocumentMapper.map(returnId, returnDocument) }
                .map { returnDocument -> updateState(currentState, returnDocument) }
                .observeOn(mainScheduler)
                .doOnError(errorTracking::logException)
                .onErrorReturn(::toErrorState)
                .startWith(ConfirmationState.LoadingState)
                .subscribe({ state -> onStateReceived(currentState, state) }) {
                    errorTracking.logException(it)
                }

            addDisposable(subscribe)
        }
    }

    /**
     * Example: a failed fetch yields LoadingState, then ErrorState. ErrorState becomes an alert
     * plus currentState, which was not mutated, so the screen returns to its rows without a
     * document.
     */
    private fun onStateReceived(
        currentState: ConfirmationState.LoadedState,
        state: ConfirmationState
    ) {
        setState(
            when (state) {
                // On error, show an alert and fall back to the previously loaded state
                ConfirmationState.ErrorState -> {
                    showUnknownError()
                    currentState
                }
                is ConfirmationState.LoadedState -> {
                    // Only a non-null document is posted; the state itself is set either way.
                    state.returnDocument?.let(::postReturnDocument)
                    state
                }
                else -> state
            }
        )
    }

    /**
     * Attaches the document by mutation rather than by copying, so anyone holding currentState
     * sees the new value; a state that is not loaded maps to ErrorState.
     */
    private fun updateState(
        currentState: ConfirmationState,
        returnDocument: ReturnDocumentPresentation
    ): ConfirmationState {
        return when (currentState) {
            is ConfirmationState.LoadedState -> {
                currentState.returnDocument = returnDocument
                currentState
            }
            else -> ConfirmationState.ErrorState
        }
    }

    private fun showUnknownError() {
        // Uses a generic unknown-error string with the ERROR notification type.
        mutableAlert.setValue(
            ViewState(
                R.string.mobile_global_errors_alert_unknown_error_text,
                NotificationType.ERROR,
                false
            )
        )
    }

    fun onAction(action: ConfirmationAction) {
        when (action) {
            is ConfirmationAction.ProductsLoadedAction -> loadProducts(action.revampProducts, action.labelAttributionMethodPresentation,action.totalPrice, action.returnMethod)
            is ConfirmationAction.StateChangedAction -> {
                // Tracking fires before the state check, so it is recorded even when no request
                // follows.
                trackerManager.trackReturnDocumentRequested()
                loadReturnDocument(action.currentState)
            }
            is ConfirmationAction.ConfirmClickAction -> {
                trackerManager.trackConfirmClick()
                sendEvent(ConfirmationEvent.BackEvent)
            }
            is ConfirmationAction.CancelClickAction -> {
                trackerManager.trackCancelClick()
                sendEvent(ConfirmationEvent.CloseEvent)
            }

            is ConfirmationAction.ProductInfoAction -> {
                // Product info is only tracked; the state does not change.
                trackerManager.trackProductInfo(action.revampReturnProductInfoList, action.returnMethod)
            }
        }
    }

    /**
     * Calls the use case directly on the caller's thread, without the schedulers used elsewhere.
     */
    fun getMemberName() = getMemberInfoUseCase.execute().name
}
