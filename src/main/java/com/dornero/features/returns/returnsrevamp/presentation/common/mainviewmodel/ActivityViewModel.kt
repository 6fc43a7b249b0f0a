/*
 * Runs the return flow of one order for the screens of one host. At creation it loads the order,
 * its automatic-return eligibility and its reasons together. It stores the returnable products and
 * reasons in the shared ReturnsFeatureManager and sets the first Step. Screens then report through
 * the two dispatch overloads: events toggle busy, post banners or switch to a closing step, while
 * actions store the picked products, offer the return methods and finally send the demand. busy
 * starts true and is cleared when loading ends, whether it succeeded or failed.
 */
package com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornero.features.returns.returns.domain.OrderReturnRepository
import com.dornero.features.returns.returns.domain.model.Order
import com.dornero.features.returns.returns.domain.model.ReturnDemand
import com.dornero.features.returns.returns.domain.model.ReturnDemandItem
import com.dornero.features.returns.returns.domain.model.ReturnReasonType
import com.dornero.features.returns.returns.presentation.common.model.DeliveryModePresentation
import com.dornero.features.returns.returns.ui.R
import com.dornero.features.returns.returnsrevamp.data.model.ReturnType
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.state.ActivityEvent
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.state.ActivityViewAction
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.state.ViewState
import com.dornero.features.returns.returnsrevamp.presentation.common.manager.ReturnsFeatureManager
import com.dornero.features.returns.returnsrevamp.presentation.common.model.ReturnMethodPresentation
import com.dornero.features.returns.returnsrevamp.presentation.common.model.RevampReturnProductInfo
import com.dornero.kawaui.atom.notification.NotificationType
import com.garrinia.core.base.livedata.SingleLiveEvent
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import timber.log.Timber

/**
 * The revamped return flow of one order, shared by its steps: loads the order, decides the first
 * step (the products to return, or a message to customer service when the order can no longer be
 * returned here or a return was already sent), sends the return demand and leads from step to step.
 */
class ActivityViewModel(
    private val orderId: Long,
    private val repository: OrderReturnRepository,
    private val mainScheduler: Scheduler,
    private val ioScheduler: Scheduler,
) : ViewModel() {

    /**
     * The screens the host can show. ReturnTypeSelection carries the methods to offer, and
     * ModifyMyReturn carries why the member writes to customer service; Finish reads that type to
     * choose the closing step.
     */
    sealed class Step {
        object ProductsSelection : Step()
        class ReturnTypeSelection(val returnMethods: List<ReturnMethodPresentation>) : Step()
        object Confirmation : Step()
        class ModifyMyReturn(val returnType: ReturnType) : Step()
        object MessageSent : Step()
        object RequestSent : Step()
        object Arbitrage : Step()
        object Closed : Step()
    }

    /**
     * Public so that every step reads and writes the same instance. orderData first holds all
     * returnable products and is replaced with the picked ones on ProductsSelected;
     * sendReturnDemand reads that second list.
     */
    val returnsFeatureManager = ReturnsFeatureManager()

    private val disposables = CompositeDisposable()
    private val mutableStep = MutableLiveData<Step>()
    val step: LiveData<Step> = mutableStep
    /**
     * Starts true because the load in init begins as soon as the view model exists.
     */
    private val mutableBusy = MutableLiveData(true)
    val busy: LiveData<Boolean> = mutableBusy
    private val mutableNotification = SingleLiveEvent<ViewState>()
    val notification: LiveData<ViewState> = mutableNotification

    /** What the arbitrage screen reports with its view. */
    val trackingData: String get() = orderId.toString()

    /**
     * zip waits for all three requests. If any one fails, onLoadError runs once, onOrderLoaded
     * does not run, and step stays unset. Work runs on ioScheduler and results arrive on
     * mainScheduler, where LiveData values are set.
     */
    init {
        disposables.add(
            Single.zip(
                repository.getOrder(orderId),
                repository.isAutomaticReturnEligible(orderId),
                repository.getReturnReasons(orderId),
                Function3 { order: Order, eligible: Boolean, reasons: List<ReturnReasonType> -> Triple(order, eligible, reasons) }
            )
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({ (order, eligible, reasons) -> onOrderLoaded(order, eligible, reasons) }, ::onLoadError)
        )
    }

    /**
     * Reasons are stored before order data and step are set, so a step reacting to either already
     * finds them.
     */
    private fun onOrderLoaded(order: Order, eligible: Boolean, reasons: List<ReturnReasonType>) {
        mutableBusy.value = false
        returnsFeatureManager.reasons = reasons
        returnsFeatureManager.setOrderData(
            ReturnsFeatureManager.OrderData(orderId, order.items.filter { it.isReturnable && it.quantity > 0 }.map {
                RevampReturnProductInfo(it.productId, it.name, it.imageUrl, it.quantity, it.price)
            })
        )
        // Checked in order: an existing demand wins over eligibility, so an ineligible order that
        // already has a demand opens the RETURN_ELIGIBLE variant.
        mutableStep.value = when {
            order.hasAlreadyAReturnDemand -> Step.ModifyMyReturn(ReturnType.RETURN_ELIGIBLE)
            !eligible -> Step.ModifyMyReturn(ReturnType.RETURN_NOT_ELIGIBLE)
            else -> Step.ProductsSelection
        }
    }

    private fun onLoadError(throwable: Throwable) {
        Timber.e(throwable)
        mutableBusy.value = false
        // The final false makes this banner not dismissible, and no step is set, so nothing else
        // is shown after a failed load.
        notify(ViewState(R.string.mobile_global_errors_alert_unknown_error_text, NotificationType.ERROR, false))
    }

    private fun notify(viewState: ViewState) {
        mutableNotification.setValue(viewState)
    }

    fun dispatch(event: ActivityEvent) {
        when (event) {
            ActivityEvent.Reset -> mutableStep.value = Step.Closed
            // Only a current ModifyMyReturn step with type RETURN_BULKY leads to RequestSent, or
            // with RETURN_NEGATIVE to Arbitrage. Any other type, or any other current step, leads
            // to MessageSent.
            ActivityEvent.Finish -> mutableStep.value = when ((step.value as? Step.ModifyMyReturn)?.returnType) {
                ReturnType.RETURN_BULKY -> Step.RequestSent
                ReturnType.RETURN_NEGATIVE -> Step.Arbitrage
                else -> Step.MessageSent
            }
            ActivityEvent.Busy -> mutableBusy.value = true
            ActivityEvent.Ready -> mutableBusy.value = false
            is ActivityEvent.Notification -> notify(event.viewState)
        }
    }

    fun dispatch(action: ActivityViewAction) {
        when (action) {
            is ActivityViewAction.Notification -> notify(action.viewState)
            is ActivityViewAction.ProductsSelected -> {
                // The picked products, with their reasons and quantities, replace the full list;
                // they are what the demand is built from.
                returnsFeatureManager.setOrderData(ReturnsFeatureManager.OrderData(orderId, action.productInfos))
                // Both methods are offered every time; the home pickup starts with no address,
                // time slot or date.
                mutableStep.value = Step.ReturnTypeSelection(
                    listOf(ReturnMethodPresentation.DropPoint, ReturnMethodPresentation.HomePickup(address = null))
                )
            }
            ActivityViewAction.ReturnFlowFinished -> sendReturnDemand()
        }
    }

    private fun sendReturnDemand() {
        // An unset order data gives an empty product list, so the demand is sent with no items
        // rather than failing here.
        val products = returnsFeatureManager.orderData.value?.productInfos.orEmpty()
        // A return method left unset counts as a drop point.
        val deliveryMode = when (returnsFeatureManager.returnMethod) {
            is ReturnMethodPresentation.HomePickup -> DeliveryModePresentation.HOME_PICKUP
            else -> DeliveryModePresentation.DROP_POINT
        }
        val demand = ReturnDemand(
            orderId,
            products.map { ReturnDemandItem(it.productId, it.reason?.quantity ?: it.quantity, it.reason?.code ?: 0) },
            deliveryMode.type,
            null,
        )
        // Set before the request; each outcome clears it, so the flag never stays on once the call
        // ends.
        mutableBusy.value = true
        disposables.add(
            repository.sendReturnDemand(demand)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({
                    mutableBusy.value = false
                    mutableStep.value = Step.Confirmation
                }) {
                    Timber.e(it)
                    mutableBusy.value = false
                    // The step is left unchanged and this banner is dismissible, so the member
                    // stays on the same screen and can finish again to retry.
                    notify(ViewState(R.string.returns_demand_not_sent, NotificationType.ERROR, true))
                }
        )
    }

    override fun onCleared() {
        // Disposes pending requests so their callbacks no longer set LiveData once the view model
        // is gone.
        disposables.clear()
        super.onCleared()
    }
}
