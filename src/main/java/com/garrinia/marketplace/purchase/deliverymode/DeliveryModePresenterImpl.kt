/*
 * Runs the delivery-mode checkout step one merchant at a time. It loads the cart through the
 * interactor, builds one MerchantViewModel per shipping group of the current merchant, and stores
 * each choice in DeliveryModesDataSource. At the last merchant it reads back every stored option
 * and confirms them. cartDetail, merchantViewModels, currentMerchantIndex and merchantCount are
 * shared by nearly every method, and each load replaces them. init should run before
 * loadCartDetail, and a pickup point chosen before the view models exist is held in pendingAction
 * until the merchant finishes loading.
 */
package com.garrinia.marketplace.purchase.deliverymode

import com.garrinia.core.utils.CollectionUtils
import com.garrinia.core.utils.kotlinx.sizeOrZero
import com.garrinia.datasource.config.MarketplaceConfig
import com.garrinia.datasource.CartService
import com.garrinia.locale.LocaleManager
import com.garrinia.marketplace.BasePresenter
import com.garrinia.marketplace.R
import com.garrinia.marketplace.database.AddressEntity
import com.garrinia.marketplace.database.DeliveryModesDataSource
import com.garrinia.marketplace.database.ShippingOptionEntity
import com.garrinia.marketplace.purchase.deliverymode.model.DeliveryAddressInfo
import com.garrinia.marketplace.purchase.deliverymode.model.DeliveryModeItem
import com.garrinia.marketplace.purchase.deliverymode.model.Product
import com.garrinia.marketplace.purchase.deliverymode.model.ShippingOption
import com.garrinia.marketplace.purchase.deliverymode.model.ShippingOptionAddress
import com.garrinia.marketplace.purchase.deliverymode.model.toShippingOptionAddress
import com.garrinia.marketplace.purchase.deliverymode.viewmodel.MerchantViewModel
import com.garrinia.marketplace.purchase.model.CartDetail
import com.garrinia.marketplace.purchase.model.Merchant
import com.garrinia.marketplace.purchase.model.NotificationMessage
import com.garrinia.marketplace.purchase.notification.MktDialogsManager
import com.garrinia.marketplace.utils.MktTrackingEvent as MktMpEventBuilder
import com.garrinia.marketplace.utils.PriceFormatter
import com.garrinia.marketplace.ws.result.ConfirmationResult
import com.garrinia.marketplace.ws.result.GetCartDetailResult
import com.garrinia.utils.ResourceProvider
import com.garrinia.vpcore.tracking.ExceptionTracker
import com.garrinia.ws.model.BaseAddress
import com.garrinia.ws.model.MemberAddress
import com.garrinia.ws.model.PickupPoint

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import java.util.ArrayList

/**
 * dialogsManager and dataSource may be null; when dataSource is null most persistence paths return
 * early, some after showing the error dialog, and loadShippingOptions confirms an empty list.
 */
class DeliveryModePresenterImpl(
    private val interactor: DeliveryModeContract.DeliveryModeInteractor,
    private val iceFox: ResourceProvider,
    private val priceFormatter: PriceFormatter,
    private val localCartInfoModifier: CartService,
    private val marketplaceConfig: MarketplaceConfig,
    private val dialogsManager: MktDialogsManager?,
    private val dataSource: DeliveryModesDataSource?,
    private val localeManager: LocaleManager,
    private val errorTracking: ExceptionTracker
) : BasePresenter<DeliveryModeContract.DeliveryModeView>(), DeliveryModeContract.DeliveryModePresenter {

    /**
     * When true, handleCartDetail starts at the last merchant and skips initDeliveryModes.
     */
    private var defaultDeliveryEnabled: Boolean = false
    /**
     * Zero-based index with its total; headers show index + 1, so index 0 of 3 displays as
     * delivery 1 of 3.
     */
    private var merchantCount: Int = 0
    private var currentMerchantIndex: Int = 0
    /**
     * Replaced on every cart load; init only creates a placeholder when none exists yet.
     */
    private var cartDetail: CartDetail? = null
    /**
     * Holds one entry per shipping group of the current merchant only; buildViewModels clears and
     * refills it on every merchant change.
     */
    private var merchantViewModels: MutableList<MerchantViewModel>? = null
    /**
     * Holds at most one deferred applyShippingOption call; runPendingAction runs it once after a
     * merchant finishes loading.
     */
    private var pendingAction: (() -> Unit)? = null

    /**
     * Work runs on the io scheduler and results arrive on the main thread. An error shows the
     * dialog and still reaches the subscriber's error consumer.
     */
    private fun <T> subscribeDbOperation(single: Single<T>): Single<T> =
        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { showDialogError() }

    /**
     * Returns the shipping-group position in merchantViewModels whose home or pickup list contains
     * the item, or -1 when none does or the list is null. setItemSelected stores this position as
     * the group index.
     */
    private fun indexOfItem(item: DeliveryModeItem): Int {
        return merchantViewModels
            ?.indexOfFirst { vm -> containsItem(vm, item) }
            ?: -1
    }

    /**
     * Find the MerchantViewModel containing the given DeliveryModeItem
     */
    private fun findViewModelForItem(item: DeliveryModeItem): MerchantViewModel? {
        // Matching uses list contains, so it depends on the equality of DeliveryModeItem.
        return merchantViewModels?.find { vm ->
            containsItem(
                vm,
                item
            )
        }
    }

    /**
     * Get the home item checked for merchant
     */
    private fun getDefaultPickupId(vm: MerchantViewModel): Int {
        // A group counts as shop delivery when it has no pickup choices and exactly one home
        // choice. With 0 pickups and 1 home choice, that choice's id is returned; any other mix
        // gives -1, which applySelectedOption ignores.
        val isMerchantForShopDelivery =
            vm.pickupChoices.sizeOrZero() == 0 && vm.homeChoices.sizeOrZero() == 1
        val pickupId = if (isMerchantForShopDelivery && vm.homeChoices != null) {
            // shop delivery
            vm.homeChoices!!.firstOrNull()?.id ?: -1
        } else {
            -1
        }
        return pickupId
    }

    // region Header
    override fun getDeliveryNumberTitle(currentPosition: Int, nbDeliveries: Int) =
        iceFox.getFormattedString(
            R.string.mobile_marketplace_orderpipe_delivery_number_title,
            currentPosition,
            nbDeliveries
        )

    /**
     * The merchant name is appended after a single space instead of going through a format
     * argument.
     */
    override fun getDeliveredByText(merchantName: String) =
        iceFox.getString(R.string.mobile_marketplace_orderpipe_delivery_by) + " " + merchantName

    override fun getDeliveryMethodHeader() =
        iceFox.getString(R.string.mobile_marketplace_orderpipe_delivery_method_header)

    /**
     * productCount and cartPrice fill the format arguments in that order.
     */
    override fun getShopDeliveryCta(productCount: Int, cartPrice: Int) =
        iceFox.getFormattedString(
            R.string.mobile_marketplace_orderpipe_select_shopdelivery_cta,
            productCount,
            cartPrice
        )

    override fun getValidationCtaText(currentDelivery: Int, nbDeliveries: Int): String =
        iceFox.getFormattedString(
            R.string.mobile_marketplace_orderpipe_delivery_validation_cta,
            currentDelivery,
            nbDeliveries
        )

    override fun getQuantityText(productCount: Int) =
        iceFox.getFormattedString(R.string.mobile_marketplace_orderpipe_cart_product_quantity, productCount)

    // endregion

    private fun hasNextMerchant(cartDetail: CartDetail): Boolean {
        // Returns true when no merchant count is known yet or the stored index and count no longer
        // fit the cart. Example: merchantCount 0 gives true, so handleCartDetail recounts the
        // merchants and resets the index.
        val isMerchantCountZero = merchantCount == 0
        val isInvalid =
            currentMerchantIndex >= merchantCount || cartDetail.merchants == null || merchantCount > cartDetail.merchants!!.size

        return isMerchantCountZero || isInvalid
    }

    /* -------------------------------------------------------- */
    //                         Check
    /* -------------------------------------------------------- */

    /**
     * Check whether any pickup point is selected
     */
    private fun hasSelectedItem(): Boolean {
        // Only pickup choices are checked; a selected home choice leaves this false.
        var isSelected = false
        merchantViewModels?.forEach { vm ->
            val hasSelected = vm.pickupChoices?.any { it.isSelected } ?: false
            if (hasSelected) isSelected = hasSelected
        }
        return isSelected
    }

    private fun hasSelectedAll(): Boolean {
        // Adds up the selected items of every group and compares the sum with the number of
        // groups. Example: 2 groups with one selection each gives 2 == 2, which is true. An empty
        // or null list gives false because countSum must be above 0.
        val selectedSum = merchantViewModels?.fold(0) { acc, vm ->
            acc + allItems(vm).filter { it.isSelected }.size
        }
        val countSum = merchantViewModels.sizeOrZero()
        return selectedSum != null && selectedSum == countSum && countSum > 0
    }

    /**
     * Looks the id up in the pickup choices of every merchant in cartDetail, not in the view
     * models.
     */
    private fun isPickupSelected(pickupId: Int): Boolean {
        val selectedPickupPoint = findPickupItemById(pickupId)
        return selectedPickupPoint?.isSelected ?: false
    }

    /**
     * Indexes are updated on every call, but the placeholder cart is built only once. Its address
     * carries the user's names and phone so the header has data before the real cart arrives.
     */
    override fun init(
        currentMerchantIndex: Int,
        merchantCount: Int,
        userFirstName: String,
        userLastName: String,
        userPhoneNumber: String
    ) {
        this.currentMerchantIndex = currentMerchantIndex
        this.merchantCount = merchantCount

        if (cartDetail == null) {
            cartDetail = CartDetail()
            if (cartDetail!!.deliveryAddress == null) {
                val address = MemberAddress()
                address.firstName = userFirstName
                address.lastName = userLastName
                address.phone = userPhoneNumber
                cartDetail!!.deliveryAddress = address
            }
        }
    }

    override fun setDefaultDeliveryEnabled(enabled: Boolean) {
        defaultDeliveryEnabled = enabled
    }

    override fun clearLocalCart() {
        localCartInfoModifier.clearCart()
        this.view?.showCartCleared()
    }

    /**
     * Falls back to empty strings when there is no delivery address. merchantIndex pairs the index
     * with the count.
     */
    override fun getDeliveryAddressInfo(): DeliveryAddressInfo {
        val homeDeliveryAddress: BaseAddress? = cartDetail?.deliveryAddress
        return if (homeDeliveryAddress != null) {
            DeliveryAddressInfo(
                merchantIndex = currentMerchantIndex to merchantCount,
                customerFirstName = homeDeliveryAddress.firstName,
                customerLastName = homeDeliveryAddress.lastName,
                customerTelephone = homeDeliveryAddress.telephone
            )
        } else {
            DeliveryAddressInfo(
                merchantIndex = currentMerchantIndex to merchantCount,
                customerFirstName = "",
                customerLastName = "",
                customerTelephone = ""
            )
        }
    }

    /**
     * Load the cart and display the current merchant
     */
    override fun loadCartDetail() {
        // Does nothing without a view. Next stays disabled until the selections are known, and
        // doFinally clears the loading state on success and on error. Load errors are only logged.
        if (this.view == null) return
        setLoading(true)
        view?.setNextEnabled(false)
        addDisposable(
            interactor.getCart().compose(applySingleSchedulers())
                .doFinally { setLoading(false) }
                .subscribe(
                    Consumer { onCartDetailLoaded(it) },
                    Consumer { this.errorTracking.logException(it) })
        )
    }

    /**
     * Reload the cart and apply the default home deliveries
     */
    override fun reloadCartDetail() {
        // Same request as loadCartDetail, but the success path also preselects groups that offer
        // only home delivery.
        if (this.view == null) return
        setLoading(true)
        view?.setNextEnabled(false)
        addDisposable(
            interactor.getCart().compose(applySingleSchedulers())
                .doFinally { setLoading(false) }
                .subscribe(
                    Consumer { onCartDetailReloaded(it) },
                    Consumer { this.errorTracking.logException(it) })
        )
    }

    private fun onCartDetailLoaded(it: GetCartDetailResult) =
        handleCartDetail(it) {
            this.normalizeDeliveryAddress()
            loadMerchantOptions()
        }

    private fun onCartDetailReloaded(it: GetCartDetailResult) =
        handleCartDetail(it) {
            normalizeDeliveryAddress()
            loadMerchantOptions(shouldApplyDefaultPickup = true)
        }

    /**
     * Stores the cart and shows its notifications. When the counters need resetting and default
     * delivery is off, it sets index 0 and initializes the stored delivery modes for merchantCount
     * before calling onSuccess. The early return keeps onSuccess from running twice. With default
     * delivery on, the index becomes the last merchant and onSuccess runs directly. If dataSource
     * is null, the error dialog is shown and onSuccess never runs.
     */
    private fun handleCartDetail(result: GetCartDetailResult, onSuccess: () -> Unit) {
        val detail = result.datas
        detail?.let {
            cartDetail = detail
            showNotifications(detail.notificationMessages)

            if (hasNextMerchant(it)) {
                merchantCount = CollectionUtils.getSize(detail.merchants)
                // Example: 3 merchants with default delivery enabled gives index 2.
                currentMerchantIndex = if (!defaultDeliveryEnabled) 0 else merchantCount - 1
                if (!defaultDeliveryEnabled) {
                    val deliveryModesDataSource = dataSource
                    if (deliveryModesDataSource == null) {
                        showDialogError()
                        return
                    }
                    addDisposable(deliveryModesDataSource.initDeliveryModes(merchantCount).subscribeWithErrorHandling {
                        onSuccess()
                    })
                    return
                }
            }
        } ?: this.view?.showEmptyCart()
        // Reached when the result has no data (after the empty-cart view), when the counters are
        // still valid, or when default delivery is on.
        onSuccess()
    }

    /**
     * Copies phone into telephone and company into companyName only when the source is non-empty,
     * so blank values never overwrite existing ones.
     */
    private fun normalizeDeliveryAddress() {
        cartDetail?.deliveryAddress?.let { deliveryAddress ->
            if (!deliveryAddress.phone.isNullOrEmpty()) deliveryAddress.telephone =
                deliveryAddress.phone
            if (!deliveryAddress.company.isNullOrEmpty()) deliveryAddress.companyName =
                deliveryAddress.company
        }
    }

    /**
     * Save the selected shipping option and move the delivery view forward
     */
    private fun selectItem(item: DeliveryModeItem) {
        // Persists the choice for the item's group, then refreshes the header with the one-based
        // position of the current merchant.
        setItemSelected(item, false)
        view?.refreshDeliveryView()
        updateDeliveryView(currentMerchantIndex + 1, merchantCount)
    }

    /* -------------------------------------------------------- */
    //                         Logic
    /* -------------------------------------------------------- */

    override fun onItemSelected(item: DeliveryModeItem) {
        // Home items are saved at once. Pickup items first open the chooser with the cart address,
        // and saving waits for setPickupPoint to call applyShippingOption, which ends in
        // selectItem. Without a delivery address the chooser is not opened.
        setItemSelected(item, true)
        deselectItems(item)
        view?.refreshDeliveryView()
        if (item.isPickupPoint) {
            cartDetail?.deliveryAddress?.let {
                view?.openPickupChooser(
                    item.id,
                    item.pickupPointType,
                    it
                )
            }
        } else {
            selectItem(item)
        }
    }

    /**
     * At index 0 the view is told a boundary was reached instead.
     */
    override fun previousMerchant() {
        if (currentMerchantIndex > 0) {
            currentMerchantIndex--
            loadMerchantOptions()
        } else {
            view?.showBoundaryReached()
        }
    }

    /**
     * Moves to the next merchant while one remains. From the last merchant it builds the shipping
     * options from storage, confirms them on the io scheduler, and closes the view only when the
     * confirmation reports success.
     */
    override fun nextMerchant() {
        view ?: return
        if (currentMerchantIndex + 1 < merchantCount) {
            currentMerchantIndex++
            loadMerchantOptions()
        } else {
            setLoading(true)
            addDisposable(
                loadShippingOptions()
                    .subscribeOn(Schedulers.io())
                    .flatMap { list -> interactor.confirmShippingOptions(list) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { setLoading(false) }
                    .subscribe(
                        Consumer { onConfirmationResult(it) },
                        Consumer { this.errorTracking.logException(it) })
            )
        }
    }

    /**
     * Each stored entity becomes a ShippingOption. It gets the stored address when its id is a
     * selected pickup choice in the cart, and the cart delivery address otherwise. reduce with a
     * seed always emits, so an empty store yields an empty list.
     */
    private fun loadShippingOptions(): Single<List<ShippingOption>> {
        val deliveryModesDataSource = dataSource
            ?: return Single.fromCallable<List<ShippingOption>> { emptyList() }
        return deliveryModesDataSource.getShippingOptions()
            .reduce(ArrayList()) { shippingOptionsList: ArrayList<ShippingOption>, deliveryModeShippingOption: ShippingOptionEntity ->
                val shippingOption = ShippingOption()
                shippingOption.id = deliveryModeShippingOption.getOptionId()
                if (isPickupSelected(deliveryModeShippingOption.getOptionId())) {
                    shippingOption.address =
                        toShippingAddress(deliveryModeShippingOption.getAddress())
                } else {
                    shippingOption.address =
                        cartDetail?.deliveryAddress.toShippingOptionAddress()
                }
                shippingOptionsList.add(shippingOption)
                return@reduce shippingOptionsList
            }.flatMap { Single.just(it as List<ShippingOption>) }
    }

    private fun onConfirmationResult(it: ConfirmationResult) {
        if (it.actionSucceeded) this.view?.close()
    }

    /**
     * Re-applies the stored options of every merchant up to the current index. Each
     * applyShippingOption subscribes on its own, so the returned Completable finishes without
     * waiting for those saves.
     */
    private fun saveAllShippingOptions(): Completable {
        val deliveryModesDataSource = dataSource ?: return Completable.complete()
        return deliveryModesDataSource.getShippingOptions().flatMapCompletable { deliveryModeShippingOption ->
            run {
                val pickupPointId = deliveryModeShippingOption.getMerchantIndex()
                if (pickupPointId != null && pickupPointId <= currentMerchantIndex) {
                    applyShippingOption(
                        deliveryModeShippingOption.getOptionId(),
                        toShippingAddress(deliveryModeShippingOption.getAddress())
                    )
                }
            }
            return@flatMapCompletable Completable.complete()
        }
    }

    /**
     * Load the current merchant's delivery options and refresh the view
     */
    private fun loadMerchantOptions(
        shouldApplyDefaultPickup: Boolean = false
    ) {
        // Reach a boundary
        if (currentMerchantIndex >= merchantCount) {
            view?.showBoundaryReached()
        }

        // Stops when no cart is loaded or the index is past the cart's merchants.
        val cartDetail = this.cartDetail ?: return
        if (currentMerchantIndex >= cartDetail.merchants.sizeOrZero()) return

        val merchant = cartDetail.merchants!![currentMerchantIndex]
        val deliveryModesDataSource = dataSource
        if (deliveryModesDataSource == null) {
            showDialogError()
            return
        }
        // First checks whether this merchant already has stored options. If not, it creates
        // selection slots sized by the shipping-group count. Then it builds and shows the models
        // on the main thread and re-applies stored options when they existed. Only after all of
        // this succeeds does it run the pending pickup action and track the page.
        addDisposable(
            deliveryModesDataSource.merchantHasShippingOptions(currentMerchantIndex)
                .flatMap { flag -> loadMerchantOptionsCompletable(merchant, deliveryModesDataSource, flag, this) }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { flag -> onMerchantLoaded(merchant, cartDetail, shouldApplyDefaultPickup, flag) }
                .subscribeWithErrorHandling {
                    runPendingAction()
                    trackPageView()
                }
        )
    }

    /**
     * buildViewModels must run first, because showMerchants, the default selections and the
     * hasSelectedAll check in updateHeader all read merchantViewModels. A true flag means options
     * were already stored for this merchant, so they are re-applied.
     */
    private fun onMerchantLoaded(
        merchant: Merchant,
        cartDetail: CartDetail,
        shouldApplyDefaultPickup: Boolean,
        flag: Boolean
    ): CompletableSource {
        buildViewModels(merchant)
        updateMerchantHeader(cartDetail, currentMerchantIndex, merchantCount)
        merchantViewModels?.let {
            view?.showMerchants(it)
            if (shouldApplyDefaultPickup) {
                selectDefaultHomeDelivery()
            }
        }
        updateHeader(cartDetail, currentMerchantIndex, merchantCount)
        applyDefaultPickups()
        return if (flag) saveAllShippingOptions() else Completable.complete()
    }

    /**
     * Shows the merchant name, the cart product count and the one-based merchant number.
     */
    private fun updateMerchantHeader(
        cartDetail: CartDetail,
        currentDelivery: Int,
        nbDeliveries: Int
    ) {
        val merchant = cartDetail.merchants!![currentDelivery]
        if (cartDetail.merchants!!.size > currentDelivery) view?.showMerchantName(merchant.name)
        view?.showProductCount(cartDetail.nbProducts)
        view?.showMerchantNumber(currentDelivery + 1, nbDeliveries)
    }

    private fun updateHeader(
        cartDetail: CartDetail,
        currentDelivery: Int,
        nbDeliveries: Int
    ) {
        // Show total delivery fees
        loadTotalFees(cartDetail.amountSubtotal)
        // Show delivery number
        view?.showDeliveryNumber(currentDelivery + 1, nbDeliveries)
        // Validation button state
        view?.setNextEnabled(hasSelectedAll())
    }

    /**
     * Callers pass one-based positions. The pickup variant of the number is shown when any pickup
     * choice is selected, and Next follows hasSelectedAll.
     */
    private fun updateDeliveryView(currentDelivery: Int, nbDeliveries: Int) {
        val view = view ?: return
        if (hasSelectedItem()) {
            view.showPickupDeliveryNumber(currentDelivery, nbDeliveries)
        } else {
            view.showDeliveryNumber(currentDelivery, nbDeliveries)
        }
        view.setNextEnabled(hasSelectedAll())
    }

    /**
     * For each shop-delivery group, its single home choice is applied with a null address; groups
     * without one give -1 and are skipped.
     */
    private fun applyDefaultPickups() {
        merchantViewModels?.forEach { vm ->
            val pickupId = getDefaultPickupId(vm)
            applySelectedOption(pickupId)
        }
    }

    /**
     * Walks the groups of every merchant in the cart. It acts only on groups whose first home
     * choice is not a pickup point and that have no pickup choices. deselectItems clears the
     * group, and the final setItemSelected(false) leaves the item flagged selected and saves it
     * again.
     */
    private fun selectDefaultHomeDelivery() {
        this.cartDetail?.merchants?.forEach { merchant ->
            merchant.shippingGroups?.forEach { shippingGroup ->
                val isOnlyHomeDelivery = !shippingGroup.homeShippingChoices.isEmpty()
                        && !shippingGroup.homeShippingChoices[0].isPickupPoint
                        && shippingGroup.pickupShippingChoices.isEmpty()
                if (isOnlyHomeDelivery) {
                    val item = shippingGroup.homeShippingChoices[0]
                    setItemSelected(item, true)
                    deselectItems(item)
                    setItemSelected(item, false)
                    updateDeliveryView(
                        currentDelivery = currentMerchantIndex + 1,
                        nbDeliveries = merchantCount
                    )
                    this.view?.refreshDeliveryView()
                }
            }
        }
    }

    /**
     * Only refreshes the header and the Next button; nothing is persisted here.
     */
    override fun saveCurrentMerchant() {
        updateDeliveryView(currentDelivery = currentMerchantIndex + 1, nbDeliveries = merchantCount)
    }

    /**
     * Update total fees and total price to be paid
     *
     * @param amount : initial total price
     */
    private fun loadTotalFees(amount: Double) {
        // Without a dataSource the fees are not shown at all.
        val deliveryModesDataSource = dataSource ?: return
        addDisposable(
            subscribeDbOperation(deliveryModesDataSource.getTotalFees())
                .subscribe(
                    Consumer { fees -> showTotalFees(amount, fees) },
                    Consumer { this.errorTracking.logException(it) })
        )
    }

    /**
     * The total adds the fees to the subtotal; for example 40.0 plus 5.5 is formatted as 45.5.
     */
    private fun showTotalFees(amount: Double, fees: Float) {
        if (view != null) {
            view?.showTotalAmount(priceFormatter.format(amount + fees!!))
            view?.showTotalFees(priceFormatter.format(fees))
        }
    }

    /**
     * When the merchant has no stored options yet, it saves selection slots for its group count
     * and current index, then emits false. Otherwise it emits true at once. Only
     * currentMerchantIndex is read from the fourth argument.
     */
    private fun loadMerchantOptionsCompletable(
        merchant: Merchant,
        dataSource: DeliveryModesDataSource,
        flag: Boolean,
        deliveryModeInteractor: DeliveryModePresenterImpl
    ): SingleSource<Boolean> = if (!flag) {
        dataSource.saveSelectedOptions(
            merchant.shippingGroups.sizeOrZero(),
            deliveryModeInteractor.currentMerchantIndex
        ).andThen(Single.just(flag))
    } else {
        Completable.complete().andThen(Single.just(true))
    }

    /**
     * Finds the first pickup choice with this id in any group and clears its stored selection for
     * that group. The flag is reset and the view refreshed only after the store completes. The
     * return inside the inline loops leaves the method after the first match.
     */
    override fun selectItemById(pickupId: Int) {
        val merchants: List<MerchantViewModel> = merchantViewModels ?: return
        merchants.forEachIndexed { groupIndex, vm ->

            val pickups = vm.pickupChoices ?: return@forEachIndexed
            pickups.forEachIndexed { i, merchant ->

                if (merchant.id == pickupId) {
                    val deliveryModesDataSource = dataSource ?: return
                    // groupIndex is the shipping group's index, not the position within its pickup list.
                    addDisposable(deliveryModesDataSource.deselectShippingOption(currentMerchantIndex, groupIndex)
                        .subscribeWithErrorHandling {
                            merchant.isSelected = false
                            view?.refreshDeliveryView()
                        })
                    return
                }
            }
        }
    }

    /**
     * Example: index 0 gives the page name "Complete delivery 1". Nothing is tracked while
     * merchantCount is 0.
     */
    override fun trackPageView() {
        if (merchantCount > 0) {
            val name = String.format(
                localeManager.getLocale(),
                "Complete delivery %d",
                currentMerchantIndex + 1
            )
            interactor.trackEvent(
                MktMpEventBuilder.pageEvent(name, true)
                    .build()
            )
        }
    }

    /**
     * The click is always tracked, but navigation happens only for indexes below 2.
     */
    override fun onBreadcrumbClicked(previousMerchantIndex: Int) {
        interactor.trackEvent(
            MktMpEventBuilder.clickEvent("Delivery Page Breadcrumb", true)
                .build()
        )

        if (previousMerchantIndex < 2) {
            view?.goToStep(previousMerchantIndex)
        }
    }

    /* -------------------------------------------------------- */
    //                       Data selected
    /* -------------------------------------------------------- */

    private fun setItemSelected(item: DeliveryModeItem, isSelected: Boolean) {
        // The item's flag is set to the negation of isSelected before any guard, so it changes
        // even when nothing is saved. Saving needs a cart, a dataSource and a group found among
        // the current view models. It stores the option id, its VAT-inclusive amount, the merchant
        // index and the group index, then reloads the fees.
        val pickupId = indexOfItem(item)
        item.isSelected = !isSelected

        val cartDetail = this.cartDetail
        val deliveryModesDataSource = dataSource
        if (cartDetail == null || deliveryModesDataSource == null || pickupId <= -1) return

        addDisposable(
            deliveryModesDataSource.saveSelectedDeliveryMode(item.id, item.amountWithVat, currentMerchantIndex, pickupId)
                .subscribeWithErrorHandling {
                    loadTotalFees(cartDetail.amountSubtotal)
                })
    }

    private fun deselectItems(pickedItem: DeliveryModeItem) {
        // Only the picked item's group is affected: its selected items and its pickup points have
        // their flags cleared, and other groups keep theirs.
        val items = findViewModelForItem(pickedItem)?.let { allItems(it) }?.filter { it.isSelected || it.isPickupPoint }
        items?.map { it.isSelected = false }
    }

    private fun containsItem(vm: MerchantViewModel, item: DeliveryModeItem) =
        (vm.homeChoices?.contains(item) == true || vm.pickupChoices?.contains(item) == true)

    /**
     * The address combines the chosen point, the given phone and the customer name from the cart.
     * If the view models are not built yet, the call is deferred, and a later call replaces an
     * earlier deferred one.
     */
    override fun setPickupPoint(itemId: Int, pickupPoint: PickupPoint, phoneNumber: String) {
        val (firstName, lastName) = getCustomerName(cartDetail)
        val selectedPickupPoint = ShippingOptionAddress(pickupPoint, phoneNumber, firstName, lastName)
        if (merchantViewModels != null) {
            applyShippingOption(itemId, selectedPickupPoint)
        } else {
            pendingAction = { applyShippingOption(itemId, selectedPickupPoint) }
        }
    }

    /**
     * Returns two empty strings when there is no cart or delivery address.
     */
    private fun getCustomerName(cartDetail: CartDetail?): Pair<String, String> =
        cartDetail?.deliveryAddress?.let {
            Pair(it.firstName.orEmpty(), it.lastName.orEmpty())
        } ?: Pair("", "")

    /**
     * Save a ShippingOption to the database
     */
    private fun applyShippingOption(optionId: Int, address: ShippingOptionAddress?) {
        // Searches every group for the option id, pickup choices first. A match saves the address
        // for the current merchant and that group index, then selectItem runs when the save
        // completes. A pickup match moves on to the next group without checking that group's home
        // choices. A null address is stored as null.
        val dbOperation = dataSource ?: return

        val dbAddress = if (address != null) toDatabaseAddress(address) else null

        merchantViewModels?.forEachIndexed { i, vm ->
            val indexedPickupItem = vm.pickupChoices?.withIndex()?.find { it.value.id == optionId }
            if (indexedPickupItem != null) {
                addDisposable(
                    dbOperation.saveShippingAddress(dbAddress, currentMerchantIndex, i).subscribeWithErrorHandling {
                        selectItem(indexedPickupItem.value)
                    })
                return@forEachIndexed
            }

            vm.homeChoices?.find { it.id == optionId }?.let { item ->
                addDisposable(dbOperation.saveShippingAddress(dbAddress, currentMerchantIndex, i).subscribeWithErrorHandling {
                    selectItem(item)
                })
            }
        }
    }

    private fun showDialogError() = dialogsManager?.showErrorDialog()

    /**
     * Runs on the io scheduler and calls back on the main thread. onComplete runs only on success,
     * and an error shows the dialog and is logged through Timber.
     */
    private fun Completable.subscribeWithErrorHandling(onComplete: () -> Unit): Disposable =
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { showDialogError() }
            .subscribe(Action { onComplete() }, Consumer { Timber.e(it) })

    /**
     * Fields are passed in AddressEntity's constructor order after a leading -1. toShippingAddress
     * copies them back in the same order.
     */
    private fun toDatabaseAddress(address: ShippingOptionAddress): AddressEntity =
        AddressEntity(
            -1,
            address.addressName,
            address.firstName,
            address.lastName,
            address.company,
            address.address1,
            address.address2,
            address.address3,
            address.zipCode,
            address.city,
            address.phone,
            address.carrierPickupPointId,
            address.floor,
            address.digicode
        )

    private fun toShippingAddress(address: AddressEntity?): ShippingOptionAddress? =
        if (address == null) {
            null
        } else {
            ShippingOptionAddress(address.addressName, address.firstName, address.lastName, address.company,
                address.address1, address.address2, address.address3, address.zipCode, address.city, address.phone,
                address.carrierPickupPointId, address.floor, address.digicode)
        }

    private fun collectProductImages(products: List<Product>?): List<String> {
        if (products == null) {
            return emptyList()
        }
        // Yields one image URL per product, in product order.
        return products.map { product -> product.imageUrl }
    }

    /**
     * Pickup choices come first, then home choices; either list may be missing.
     */
    private fun allItems(
        vm: MerchantViewModel
    ) = vm.pickupChoices.orEmpty() + vm.homeChoices.orEmpty()

    /**
     * If the merchant has no shipping groups, the method returns and the previous models stay in
     * place. Otherwise the existing list is cleared and refilled instead of being replaced.
     */
    private fun buildViewModels(merchant: Merchant) {
        val shippingGroups = merchant.shippingGroups ?: return
        val viewModels = this.merchantViewModels?.apply { clear() } ?: ArrayList<MerchantViewModel>()

        shippingGroups.forEach { shippingGroup ->
            val viewModel = MerchantViewModel(
                merchantName = merchant.name,
                productImages = collectProductImages(shippingGroup.products),
                homeChoices = shippingGroup.homeShippingChoices,
                pickupChoices = shippingGroup.pickupShippingChoices
            )
            // Marks every pickup choice as a pickup point; onItemSelected and deselectItems depend
            // on this flag.
            viewModel.pickupChoices?.forEach { it.isPickupPoint = true }
            viewModels.add(viewModel)
        }
        this.merchantViewModels = viewModels
    }

    private fun runPendingAction() {
        // The action is cleared after it runs, so it never repeats on later merchant loads.
        pendingAction?.invoke()
        pendingAction = null
    }

    private fun applySelectedOption(pickupId: Int) {
        if (pickupId != -1) {
            applyShippingOption(pickupId, null)
        }
    }

    /**
     * Searches the pickup choices of every merchant in the cart and returns the first one with a
     * matching id, or null.
     */
    private fun findPickupItemById(
        pickupId: Int
    ) = cartDetail?.merchants?.flatMap { merchant ->
        merchant.shippingGroups?.flatMap {
            it.pickupShippingChoices
        }.orEmpty()
    }?.find { it.id == pickupId }

    private fun showNotifications(notifications: List<NotificationMessage>?) {
        // Needs a view, a dialog manager and a notification list. The BiConsumer sends each list
        // with its type to the interactor on the io scheduler and only logs failures. The
        // after-action clears the local cart, and it is set only when shouldShowNotification
        // returns true.
        if (view != null && dialogsManager != null && notifications != null) {
            val afterActionRunnable = if (shouldShowNotification(notifications)) {
                Runnable { reloadCartNotification() }
            } else {
                null
            }
            showNotificationDialogs(
                dialogsManager,
                notifications,
                BiConsumer<List<NotificationMessage>, Int> { notificationList, notificationType ->
                    addDisposable(
                        interactor.syncNotification(notificationList, notificationType)
                            .subscribeOn(Schedulers.io())
                            .subscribe(Action { }, Consumer { this.errorTracking.logException(it) })
                    )
                },
                afterActionRunnable
            )
        }
    }

    private fun reloadCartNotification() = this.clearLocalCart()
}
