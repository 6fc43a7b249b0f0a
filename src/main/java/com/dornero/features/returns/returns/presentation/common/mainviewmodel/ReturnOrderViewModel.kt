/*
 * Runs the return flow for one order. The first load checks eligibility, then the declaration,
 * then fetches the order, all on ioScheduler. The loaded order goes into the shared
 * ReturnDemandManager, and the screen gets a state plus a one-shot effect. Later calls load the
 * return document and pickup points into LiveData that the screens observe. Pickup points can be
 * found from a chosen address or from the first entry of the address book. Each result goes
 * through Loading, then Loaded or Error, and is handed to setState. Every subscription is
 * registered with addDisposable. Choosing a pickup point and validating it both work on the list
 * held in pickupPointsMutable.
 */
package com.dornero.features.returns.returns.presentation.common.mainviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.dornero.features.returns.returns.domain.model.AddressBookItem
import com.dornero.features.returns.returns.domain.model.HasDeclaration
import com.dornero.features.returns.returns.domain.model.Order
import com.dornero.features.returns.returns.domain.model.PickupPoint
import com.dornero.features.returns.returns.domain.model.ReturnDocument
import com.dornero.features.returns.returns.domain.model.RegainSelectedProduct
import com.dornero.features.returns.returns.domain.usecase.GetAddressBookUseCase
import com.dornero.features.returns.returns.domain.usecase.GetHasDeclarationUseCase
import com.dornero.features.returns.returns.domain.usecase.GetOrderReturnUseCase
import com.dornero.features.returns.returns.domain.usecase.GetPickupPointsUseCase
import com.dornero.features.returns.returns.domain.usecase.GetReturnDocumentUseCase
import com.dornero.features.returns.returns.domain.usecase.IsEligibleToReturnUseCase
import com.dornero.features.returns.returns.presentation.common.BaseViewModel
import com.dornero.features.returns.returns.presentation.common.mainviewmodel.state.ReturnAction
import com.dornero.features.returns.returns.presentation.common.mainviewmodel.state.ReturnEffect
import com.dornero.features.returns.returns.presentation.common.mainviewmodel.state.ReturnState
import com.dornero.features.returns.returns.presentation.common.manager.ReturnDemandManager
import com.dornero.features.returns.returns.presentation.common.mapper.AddressMapper
import com.dornero.features.returns.returns.presentation.common.mapper.EnrichAddressMapper
import com.dornero.features.returns.returns.presentation.common.mapper.HasDeclarationMapper
import com.dornero.features.returns.returns.presentation.common.mapper.OrderMapper
import com.dornero.features.returns.returns.presentation.common.mapper.PickupPointMapper
import com.dornero.features.returns.returns.presentation.common.mapper.ReturnDocumentMapper
import com.dornero.features.returns.returns.presentation.common.model.HasDeclarationResult
import com.dornero.features.returns.returns.presentation.common.model.LabelAttributionSettings
import com.dornero.features.returns.returns.presentation.common.model.OrderPresentation
import com.dornero.features.returns.returns.presentation.common.model.ReturnDemandState
import com.dornero.features.returns.returns.presentation.common.model.ReturnDocumentPresentation
import com.dornero.features.returns.returns.presentation.common.model.ReturnProductDetail
import com.dornero.features.returns.returns.presentation.common.model.ReturnProductItem
import com.dornero.features.returns.returns.presentation.common.model.SelectedAddress
import com.dornero.features.returns.returns.presentation.common.model.ToolbarState
import com.dornero.features.returns.returns.presentation.common.tracker.ReturnsEventTracker
import com.garrinia.core.base.livedata.SingleLiveEvent
import com.garrinia.vpcore.tracking.ExceptionTracker
import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber

/**
 * orderId and selectedProducts are fixed for the life of the instance, and every use case call is
 * keyed by that orderId. The two injected schedulers decide where work runs and where results are
 * published.
 */
class ReturnOrderViewModel(private val orderId: Long,
                           private val selectedProducts: List<RegainSelectedProduct>,
                           private val isEligibleToReturnUseCase: IsEligibleToReturnUseCase,
                           private val getOrderReturnUseCase: GetOrderReturnUseCase,
                           private val getAddressBookUseCase: GetAddressBookUseCase,
                           private val getHasDeclarationUseCase: GetHasDeclarationUseCase,
                           private val getReturnDocumentUseCase: GetReturnDocumentUseCase,
                           private val getPickupPointsUseCase: GetPickupPointsUseCase,
                           private val enrichAddressMapper: EnrichAddressMapper,
                           private val returnDemandManager: ReturnDemandManager,
                           private val addressMapper: AddressMapper,
                           private val orderMapper: OrderMapper,
                           private val hasDeclarationResponseMapper: HasDeclarationMapper,
                           private val returnDocumentMapper: ReturnDocumentMapper,
                           private val pickupPointMapper: PickupPointMapper,
                           private val errorTracking: ExceptionTracker,
                           val returnsEventTracker: ReturnsEventTracker,
                           private val mainScheduler: Scheduler,
                           private val ioScheduler: Scheduler
): BaseViewModel<ReturnState, ReturnEffect>() {

    // This must be assigned before a PickupPoints state reaches handlePickupPointsState, which
    // reads it to build the list header. Reading it earlier throws
    // UninitializedPropertyAccessException, so callers use selectAddress or loadLastUsedAddresses
    // rather than loadPickupPoints alone.
    lateinit var selectedAddressPresentation: SelectedAddress

    private val toolbarStateMutable = MutableLiveData<ToolbarState>()
    private val returnDocumentMutable = SingleLiveEvent<ReturnDocumentPresentation>()
    private val pickupPointsMutable = MutableLiveData<List<ReturnProductItem>>()
    private val selectedPickupPointMutable = SingleLiveEvent<ReturnProductItem.Pickup>()

    // Both of these are read straight from the manager, so they show whatever the manager holds,
    // including the order stored by mapOrderToInitialState.
    val returnInfo: LiveData<OrderPresentation> = returnDemandManager.getOrder()

    val returnDemandState: LiveData<ReturnDemandState> = returnDemandManager.getReturnDemandState()

    val toolbarState: LiveData<ToolbarState> = toolbarStateMutable

    val returnDocumentLiveData: LiveData<ReturnDocumentPresentation> = returnDocumentMutable

    // This is recomputed on each demand state emission and is true only while productSelection
    // holds at least one entry.
    val hasProducts: LiveData<Boolean> = returnDemandManager.getReturnDemandState().map { hasProducts(it) }

    val pickupPointsLiveData: LiveData<List<ReturnProductItem>> = pickupPointsMutable

    val selectedPickupPointLiveData: LiveData<ReturnProductItem.Pickup> = selectedPickupPointMutable

    // Header items are ignored, so a list holding only the header gives false.
    val checkedPickupPointLiveData: LiveData<Boolean> = pickupPointsLiveData.map { hasCheckedPickupPoint(it) }

    // The manager is reset before any load writes the order or product details into it.
    init {
        returnDemandManager.reset()
    }

    // startWith sits after observeOn, so Loading is emitted at once on the calling thread before
    // any request finishes. onErrorReturn turns any failure in the chain into a General error
    // update, so the chain always ends with a value.
    fun loadInitialScreen() {
        isEligibleToReturnUseCase.invoke(orderId)
            .subscribeOn(ioScheduler)
            .let { isEligible -> checkEligibility(isEligible) }
            .toObservable()
            .map { mapOrderToInitialState(it) }
            .observeOn(mainScheduler)
            .startWith(StateUpdate(ReturnState.Loading))
            .onErrorReturn { initialScreenErrorState(it) }
            .subscribe(
                { navigateToInitialScreen(it) },
                { Timber.e(it) }
            )
            .also { addDisposable(it) }
    }

    // The steps run one after another: the declaration is requested only after eligibility
    // arrives, and the order only after the declaration. Any failure stops the rest. A false
    // eligibility does not stop the chain; it is passed through and decided in buildInitialState.
    fun checkEligibility(isEligible: Single<Boolean>): Single<OrderPresentation> = isEligible
        .flatMap { checkDeclaration(it) }
        .flatMap { fetchOrder(it) }

    private fun checkDeclaration(isEligible: Boolean) = getHasDeclarationUseCase.invoke(orderId)
        .subscribeOn(ioScheduler)
        .map { mapHasDeclaration(isEligible, it) }

    // Because of observeOn here, the mapOrderToInitialState step in loadInitialScreen runs on
    // mainScheduler, so the manager writes happen on that thread.
    private fun fetchOrder(hasDeclarationResponse: HasDeclarationResult) = getOrderReturnUseCase.invoke(orderId)
            .subscribeOn(ioScheduler)
            .map { mapOrder(hasDeclarationResponse, it) }
            .observeOn(mainScheduler)

    private fun mapOrder(hasDeclarationResponse: HasDeclarationResult, order: Order) = orderMapper.map(
                    order,
                    hasDeclarationResponse.hasDeclaration,
                    hasDeclarationResponse.isEligible,
                    )

    private fun mapHasDeclaration(isEligible: Boolean, response: HasDeclaration) = hasDeclarationResponseMapper
                    .map(
                        response,
                        isEligible,
                    )

    // The order and the product details are stored in the manager before the state update is
    // built, so they are in place when the effect reaches the screen.
    private fun mapOrderToInitialState(order: OrderPresentation) : BaseViewModel<ReturnState, ReturnEffect>.StateUpdate {
        returnDemandManager.setOrder(order)
        registerProductDetails(order)
        return buildInitialState(order)
    }

    // The original message is appended straight after the prefix with no separator.
    private fun initialScreenErrorState(throwable: Throwable) = StateUpdate(
                    ReturnState.Error.General(
                        Exception("ReturnOrderViewModel: :getReturnInfoAndNavigateToInitialScreen()" + throwable.message),
                    ),
                )

    // For an error, the wrapped throwable is logged before the state is set. For a Loaded update,
    // any effect is sent before the state. Loading passes straight to setState.
    fun navigateToInitialScreen(update: BaseViewModel<ReturnState, ReturnEffect>.StateUpdate) {
        if (update.state is ReturnState.Error.General) {
            errorTracking.logException((update.state as ReturnState.Error.General).throwable)
        } else if (update.state is ReturnState.Loaded && update.effect != null) {
            setEffect(update.effect!!)
        }
        setState(update.state)
    }

    // Loading is emitted first. A failure is logged, then turned into a Document error state, so
    // the subscriber still gets a final state.
    fun loadReturnDocument() {
        getReturnDocumentUseCase.invoke(orderId)
            .subscribeOn(ioScheduler)
            .map { mapReturnDocument(it) }
            .map { returnDocumentLoadedState(it) }
            .observeOn(mainScheduler)
            .toObservable()
            .startWith(ReturnState.Loading)
            .doOnError { errorTracking.logException(it) }
            .onErrorReturn { returnDocumentErrorState(it) }
            .subscribe(
                { handleReturnDocumentState(it) },
                { errorTracking.logException(it) },
            )
            .also { addDisposable(it) }
    }

    private fun returnDocumentLoadedState(returnDocument: ReturnDocumentPresentation): ReturnState =
        ReturnState.Loaded.ReturnDocumentLoaded(returnDocument)

    private fun returnDocumentErrorState(throwable: Throwable): ReturnState = ReturnState.Error.Document(
                Exception("ReturnOrderViewModel:getReturnDocument()" + throwable.message),
                )

    // The document goes out through postValue, which is delivered asynchronously, while the state
    // is always set right after the when block, whatever branch ran.
    private fun handleReturnDocumentState(returnState: ReturnState){
        when (returnState) {
            is ReturnState.Loaded.ReturnDocumentLoaded -> returnDocumentMutable.postValue(returnState.document)
            is ReturnState.Error -> errorTracking.logException(returnState.throwable)
            else -> {
            }
        }
        setState(returnState)
    }

    private fun mapReturnDocument(returnDocument: ReturnDocument) = returnDocumentMapper.map(
                orderId,
                returnDocument,
                )

    // The header for the selected address is put first. Three pickup points give a four-item list
    // with the Header at index 0. setValue is used here, which relies on the
    // observeOn(mainScheduler) in loadPickupPoints.
    private fun handlePickupPointsState(returnState: ReturnState){
        when (returnState) {
            is ReturnState.Loaded.PickupPoints -> pickupPointsMutable.value =
                listOf(
                    ReturnProductItem.Header(
                        selectedAddressPresentation,
                    )
                ) + returnState.pickupPoints
            is ReturnState.Error -> errorTracking.logException(returnState.throwable)
            else -> {
            }
        }
        setState(returnState)
    }

    private fun pickupPointsState(pickupPoints: List<ReturnProductItem.Pickup>): ReturnState = ReturnState.Loaded.PickupPoints(
                pickupPoints,
                )

    private fun pickupPointsErrorState(throwable: Throwable): ReturnState.Error  = ReturnState.Error.General(
                Exception("ReturnOrderViewModel class :modifyPickupPoints()" + throwable.message),
            )

    private fun hasCheckedPickupPoint(pickupPoints: List<ReturnProductItem>) = pickupPoints
        .filterIsInstance<ReturnProductItem.Pickup>()
        .any { it.checked }

    // The state is empty exactly when productSelection is empty, and then the result is false.
    private fun hasProducts(demandState: ReturnDemandState) = demandState.productSelection.isNotEmpty()

    // The Single passed in decides where the request runs. This method only maps the result to a
    // state, moves it to mainScheduler and turns a failure into a General error state.
    fun loadPickupPoints(pickupPoints: Single<List<ReturnProductItem.Pickup>>) {
        pickupPoints
            .toObservable()
            .map { pickupPointsState(it) }
            .observeOn(mainScheduler)
            .startWith(ReturnState.Loading)
            .doOnError { errorTracking.logException(it) }
            .onErrorReturn { pickupPointsErrorState(it) }
            .subscribe(
                { handlePickupPointsState(it) },
                { errorTracking.logException(it) },
            )
            .also { addDisposable(it) }
    }

    // The address is stored inside the flatMap, so it is set when the address book result arrives
    // and before the pickup points request starts.
    private fun selectAddressAndFetchPickupPoints(address: SelectedAddress): Single<List<ReturnProductItem.Pickup>> {
        selectedAddressPresentation = address
        return fetchPickupPoints(address)
    }

    // The address is stored before the request is built, so the header is in place by the time the
    // result is handled.
    fun selectAddress(address: SelectedAddress) {
        selectedAddressPresentation = address
        loadPickupPoints(fetchPickupPoints(address))
    }

    // Only the first address book entry is used. With an empty book, firstOrNull gives null;
    // RxJava 2 map rejects a null with a NullPointerException, so the Single fails and
    // loadPickupPoints shows a General error.
    fun getLastUsedAddresses(): Single<SelectedAddress> = getAddressBookUseCase.execute()
        .subscribeOn(ioScheduler)
        .map { mapAddressBook(it) }

    fun loadLastUsedAddresses() {
        getLastUsedAddresses()
            .flatMap { selectAddressAndFetchPickupPoints(it) }
            .let { loadPickupPoints(it) }
    }

    // Each entry is enriched, then mapped to a SelectedAddress, before the first one is taken.
    private fun mapAddressBook(addressBook: List<AddressBookItem>) = addressBook
        .map { enrichAddressMapper.map(it) }
        .map { addressMapper.map(it) }
        .firstOrNull()

    // The address is turned into a request, and the results are sorted before mapping. Proximities
    // 3, 1, 2 come out in the order 1, 2, 3.
    fun fetchPickupPoints(address: SelectedAddress): Single<List<ReturnProductItem.Pickup>> = getPickupPointsUseCase.execute(
        addressMapper.mapToRequest(address),
        )
        .subscribeOn(ioScheduler)
        .map { sortPickupPoints(it) }

    private fun sortPickupPoints(pickupPointList: List<PickupPoint>) = pickupPointList
            .sortedBy { it.proximity }
            .map { pickupPointMapper.map(it) }

    // The order must have a returnableCount above zero and be eligible. Then a declaration gives
    // Navigate and no declaration gives Cancel; anything else gives ShowError. For example, count
    // 2, eligible, with no declaration gives Cancel. The state is always Loaded.Initial.
    fun buildInitialState(order: OrderPresentation) : BaseViewModel<ReturnState, ReturnEffect>.StateUpdate {
        val effect: ReturnEffect = if (order.returnableCount > 0L && order.isEligibleToReturn) {
            if (order.hasDeclaration) {
                ReturnEffect.Navigate
            } else {
                ReturnEffect.Cancel
            }
        } else {
            ReturnEffect.ShowError
        }
        return StateUpdate(ReturnState.Loaded.Initial, effect)
    }

    // Each selected product found in the order gets its detail written to the manager, one call
    // per product.
    fun registerProductDetails(order: OrderPresentation) {
        buildProductDetails(order)
            .forEach { (productId, detail) ->
                updateReturnProductDetail(
                    productId = productId,
                    returnProductDetailPresentation = detail,
                )
            }
    }

    // Order products with no match in selectedProducts are dropped. If the order has products 10
    // and 20 and the selection has only 20 with quantity 2, the map is {20 to detail(2, reason)}.
    // The first matching selection wins, and a repeated productId in the order keeps the last
    // entry of the map.
    fun buildProductDetails(order: OrderPresentation): Map<Long, ReturnProductDetail> = order.products
        .mapNotNull { orderProduct ->
            selectedProducts.firstOrNull { selectedProduct ->
                selectedProduct.getProductId() == orderProduct.productId
            }?.let { orderProduct.productId to ReturnProductDetail(
                it.getQuantity(),
                it.getReasonId(),
                it.getReasonLabel())
            }
        }
        .toMap()

    fun updateReturnProductDetail(productId: Long, returnProductDetailPresentation: ReturnProductDetail) {
        returnDemandManager.updateProductDetail(
            productId,
            returnProductDetailPresentation,
        )
    }

    // The result type is Unit? because the ValidatePickupPoint branch is a null-safe chain that
    // gives null when nothing is checked.
    fun onAction(action: ReturnAction): Unit? =
        when (action) {
            is ReturnAction.Load -> loadInitialScreen()
            is ReturnAction.Back -> setEffect(ReturnEffect.Back)
            is ReturnAction.Dismiss -> setState(action.state)
            is ReturnAction.ShowDetail -> setEffect(ReturnEffect.ShowDetail(action.id, action.detail))
            is ReturnAction.Clear -> setEffect(ReturnEffect.Clear)
            is ReturnAction.Pickup -> setEffect(ReturnEffect.ShowError)
            is ReturnAction.Continue -> setEffect(ReturnEffect.Continue)
            is ReturnAction.Cancel -> setEffect(ReturnEffect.Cancel)
            is ReturnAction.Confirm -> setEffect(ReturnEffect.Confirm)
            is ReturnAction.Submit -> setEffect(ReturnEffect.Submit)
            is ReturnAction.Next -> setEffect(ReturnEffect.Next)
            is ReturnAction.Open -> setEffect(ReturnEffect.Open(action.value))
            is ReturnAction.Finish -> setEffect(ReturnEffect.Finish)
            is ReturnAction.Retry -> loadLastUsedAddresses()
            is ReturnAction.Refresh -> setState(ReturnState.Loading)
            is ReturnAction.Empty -> setState(ReturnState.Loaded.Empty)
            is ReturnAction.Reset -> setState(ReturnState.Reset(action.content))
            is ReturnAction.SelectDeliveryMode -> {
                // The delivery mode is stored before Next is sent, so whatever handles that effect
                // finds it already in the manager.
                returnDemandManager.setDeliveryMode(action.mode.type)
                setEffect(ReturnEffect.Next)
            }
            // Publishes the currently checked pickup point, if any
            is ReturnAction.ValidatePickupPoint -> pickupPointsMutable.value
                ?.filterIsInstance<ReturnProductItem.Pickup>()
                ?.firstOrNull { it.checked }
                ?.let { selectedPickupPointMutable.setValue(it) }
            is ReturnAction.CheckPickupPoint -> checkPickupPoint(action.pickupPoint)
            is ReturnAction.Select -> selectAddress(action.address)
            is ReturnAction.Other -> returnDemandManager.clear()
            is ReturnAction.Remove -> returnDemandManager.remove(action.item)
        }

    // Nothing happens while no list has been loaded. Any checked item is cleared before the id
    // match is tested. With A checked, tapping B leaves only B checked. Tapping A again leaves
    // none checked, so tapping the checked item unchecks it. Header items are kept as they are.
    fun checkPickupPoint(pickupPoint: ReturnProductItem.Pickup) {
        pickupPointsMutable.value?.let { pickupPoints ->
            pickupPointsMutable.value = pickupPoints.map { item ->
                when (item) {
                    is ReturnProductItem.Pickup -> when {
                        item.checked -> item.copy(checked = false)
                        item.id == pickupPoint.id -> item.copy(checked = true)
                        else -> item
                    }
                    is ReturnProductItem.Header -> item
                }
            }
        }
    }

    // setValue is used, so this must be called on the main thread.
    fun setToolbarState(newToolbarState: ToolbarState) {
        toolbarStateMutable.value = newToolbarState
    }

    // The settings are only forwarded and kept in the manager.
    fun setLabelAttributionSettings(labelAttributionSettingsPresentation: LabelAttributionSettings) {
        returnDemandManager.setLabelAttributionSettings(labelAttributionSettingsPresentation)
    }

    // Removal is left to the manager. hasProducts updates from the demand state the manager
    // publishes.
    fun removeProduct(productId: Long) {
        returnDemandManager.removeProduct(productId)
    }
}
