/*
 * Drives the marketplace cart screen. It loads the cart through the interactor, turns the response
 * into a flat list of display elements for the view, and forwards quantity changes, product
 * deletions and cart deletion back to the interactor. Each load result is stored in cartDetail,
 * and a non-null result also rebuilds the shared cartElements list, shows notification dialogs,
 * sends a tracking event and saves a summary to the local cart store. Successful quantity or
 * delete operations reload the whole cart rather than editing the list locally. Selection calls
 * change the elements already handed to the view, and delivery tracking reads the cartDetail kept
 * from the last load.
 */
package com.garrinia.marketplace.purchase.cart

import android.text.TextUtils
import com.garrinia.core.utils.CollectionUtils
import com.garrinia.core.utils.StringUtils
import com.garrinia.datasource.CartService
import com.garrinia.datasource.config.MarketplaceConfig
import com.garrinia.marketplace.R
import com.garrinia.marketplace.assurance.AssuranceMapper
import com.garrinia.marketplace.BasePresenter
import com.garrinia.marketplace.purchase.cart.model.CartDeliveryElement
import com.garrinia.marketplace.purchase.cart.model.CartElement
import com.garrinia.marketplace.purchase.cart.model.CartFooterElement
import com.garrinia.marketplace.purchase.cart.model.CartHeaderElement
import com.garrinia.marketplace.purchase.cart.model.CartOfferElement
import com.garrinia.marketplace.purchase.cart.model.MerchantHeaderElement
import com.garrinia.marketplace.purchase.model.CartDetail
import com.garrinia.marketplace.purchase.model.CartProductOffer
import com.garrinia.marketplace.purchase.model.DeliveryInfoLine
import com.garrinia.marketplace.purchase.model.MerchantItem
import com.garrinia.marketplace.purchase.model.NotificationMessage
import com.garrinia.marketplace.purchase.notification.MktDialogsManager
import com.garrinia.marketplace.utils.FormatPartsUtils
import com.garrinia.marketplace.utils.MktDeviceUtils
import com.garrinia.marketplace.utils.MktTrackingEvent
import com.garrinia.marketplace.utils.PriceFormatter
import com.garrinia.marketplace.ws.result.GetCartDetailResult
import com.garrinia.model.Cart
import com.garrinia.utils.ResourceProvider
import com.garrinia.vpcore.tracking.ExceptionTracker
import com.garrinia.ws.result.cart.UpdateQuantityResult
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Presenter of the marketplace cart screen.
 */
class CartPresenter(
        private val interactor: MktCartContract.MktCartInteractor,
        private val stringProvider: ResourceProvider,
        private val priceFormatter: PriceFormatter,
        private val localCartStore: CartService,
        private val deviceUtils: MktDeviceUtils,
        private val spanFormatter: SpanFormatter,
        private val dialogsManager: MktDialogsManager,
        private val errorTracking: ExceptionTracker,
        private val marketplaceConfig: MarketplaceConfig) : BasePresenter<MktCartContract.MktCartView>(), MktCartContract.MktCartPresenter {

    /**
     * Holds the last cart response and is set on every load result, including null. It stays null
     * before the first load or when the server returned no data; in that case
     * trackCompleteDeliveryInfo skips its event.
     */
    private var cartDetail: CartDetail? = null
    /**
     * A single list instance is reused: buildCartElements clears and refills it, and that same
     * instance is passed to the view. This means setAllItemsSelected changes the elements the view
     * already holds.
     */
    private val cartElements: ArrayList<CartElement> = ArrayList<CartElement>()

    override fun reloadCart() {
        // Page 1 is always requested, with up to 8 products per page on a tablet and 3 on a phone.
        val pageSize = if (deviceUtils.isTablet()) MAX_PRODUCTS_PER_PAGE_TABLET else MAX_PRODUCTS_PER_PAGE_PHONE
        showLoading(true)
        // showLoading stays on until onCartDetailLoaded or onCartDetailError switches it off.
        addDisposable(interactor.getCartDetail(1, pageSize)
                .compose(applySingleSchedulers())
                .subscribe({ result -> onCartDetailLoaded(result) }, { error -> onCartDetailError(error) }))
    }

    override fun deleteCart() {
        addDisposable(interactor.cancelCart()
                .compose(applyCompletableSchedulers())
                .subscribe({ onCartDeleted() }, { error -> onCartDeleteError(error) }))

        // The tracking event is sent as soon as the cancel request is made, whatever its result.
        val cartDeletedEvent = MktTrackingEvent.clickEvent("Cart deleted", true)
                .build()
        interactor.trackEvent(cartDeletedEvent)
    }


    private fun onCartDetailLoaded(result: GetCartDetailResult) = handleCartDetailResult(result)

    private fun onCartDetailError(error: Throwable) {
        showLoading(false)
        Timber.e(error)
        dialogsManager.showErrorDialog()
    }

    /**
     * Clears the local cart copy before the view switches to its empty state, the same steps as
     * showEmptyCart.
     */
    private fun onCartDeleted() {
        localCartStore.clearCart()
        view?.displayEmptyCart()
    }

    /**
     * A failed cancel is only logged, and the view keeps showing the cart.
     */
    private fun onCartDeleteError(error: Throwable) {
        Timber.e(error, this.javaClass.simpleName)
    }

    /**
     * Delete and quantity results both go through handleUpdateQuantityResult, which reloads the
     * cart on success.
     */
    private fun onProductDeleteResult(result: UpdateQuantityResult) = handleUpdateQuantityResult(result)

    private fun onProductDeleteError(error: Throwable) {
        showLoading(false)
        Timber.e(error)
    }

    private fun onQuantityChangeResult(result: UpdateQuantityResult) = handleUpdateQuantityResult(result)

    private fun onQuantityChangeError(error: Throwable) {
        showLoading(false)
        Timber.e(error)
    }

    private fun onEmptyCartNoticeConfirmed() = showEmptyCart()

    /**
     * Reports the user's choice for the given notifications on the io scheduler. Errors go to the
     * exception tracker, and success does nothing.
     */
    private fun onNotificationChosen(notification: List<NotificationMessage>, action: Int) {
        addDisposable(interactor.syncNotification(notification, action)
                .subscribeOn(Schedulers.io())
                .subscribe(Action { onNotificationSynced() }, Consumer { errorTracking.logException(it) }))
    }

    private fun onNotificationSynced() {
        // Do nothing
    }

    private fun showCartDetail(cartDetail: CartDetail) {
        // Notification dialogs are started before the amounts and elements are displayed.
        showNotifications(cartDetail.notificationMessages)
        val deliveryFee = priceFormatter.format(cartDetail.shippingAmount)
        val total = priceFormatter.format(cartDetail.totalAmount)
        view?.displayAmounts(total, deliveryFee)
        // Must run before the next line, because it refills cartElements, the list handed to the
        // view.
        buildCartElements(cartDetail)
        view?.displayCartElements(cartElements)
    }

    private fun handleCartDetailResult(result: GetCartDetailResult) {
        showLoading(false)
        val datas = result.datas
        cartDetail = datas
        // A response without data is treated as an empty cart: the local store is cleared as well,
        // and cartDetail stays null.
        if (datas == null) {
            localCartStore.clearCart()
            view?.displayEmptyCart()
        } else {
            showCartDetail(datas)
            trackLoadCartPage(datas)
            // Saves the cart in the local store
            saveLocalCart(datas)
        }
    }

    override fun showAssurance(assurance: Int) {
        view?.displayAssurance(AssuranceMapper.map(assurance))
    }

    override fun trackCompleteDeliveryInfo() {
        view?.openDeliveryInformation()
        // The delivery screen opens first even when no cart has been loaded. Without data, only an
        // error is logged and no event is sent.
        val cartDetail = this.cartDetail ?: run {
            Timber.e(Throwable("Mixpanel Complete Delivery Information not send due to no data from ws"))
            return
        }

        val isMixPanel = marketplaceConfig.isMixpanelEnabled()
        val cartDeliveryInfoTracking = CartDeliveryInfoTrackHelper(cartDetail)

        // Uses mode 2 here, while trackLoadCartPage uses mode 1; the helper's list getters are
        // read after setMode.
        cartDeliveryInfoTracking.setMode(2)
        val products = cartDeliveryInfoTracking.productIds()

        // Carries the same cart properties as the "Load Cart Page" event, plus the config's
        // Mixpanel flag, but no delivery properties.
        val mixpanelEvent = MktTrackingEvent.event("Complete Delivery Information", true)
                .withCartProperties(
                        cartDetail.id,
                        CollectionUtils.size(products),
                        cartDetail.nbProducts,
                        cartDetail.expirationCountDown.toInt(),
                        CollectionUtils.size(cartDetail.merchants),
                        cartDeliveryInfoTracking.merchantNames(),
                        cartDetail.amountSubtotal,
                        cartDeliveryInfoTracking.shippingAmount(),
                        products,
                        cartDeliveryInfoTracking.productNames(),
                        cartDeliveryInfoTracking.productPrices(),
                        cartDeliveryInfoTracking.productQuantities(),
                        cartDeliveryInfoTracking.deliveryModes(),
                        cartDeliveryInfoTracking.deliveryFees(),
                        cartDeliveryInfoTracking.deliveryDelays())
                .withMixpanelEnabled(isMixPanel)
                .build()
        interactor.trackEvent(mixpanelEvent)
    }

    private fun handleUpdateQuantityResult(result: UpdateQuantityResult) {
        showLoading(false)
        // On success the cart is reloaded, which turns showLoading back on. On failure a dialog
        // appears only when the error carries a cart restriction; otherwise nothing is shown.
        if (result.operationSucceeded) {
            reloadCart()
        } else {
            result.error?.let {
                it.cartRestriction?.let {
                    dialogsManager.showMessageDialog(it.messageTitle, result.error.cartRestriction.messageHtmlContent)
                }
            }
        }
    }

    /**
     * Map the [CartProductOffer] list to a flat list of [CartOfferElement].
     *
     * @param productOffers the source list of [CartProductOffer]
     * @param position      source initial position
     * @return the flat list of [CartOfferElement]
     */
    private fun toCartOffers(productOffers: List<CartProductOffer?>?, position: Int): List<CartOfferElement> {
        // A null list gives an empty result, and null entries are dropped. position is the item's
        // index within its merchant, and only index 1 sets secondItem. For items 0, 1 and 2, only
        // the middle one is flagged, and every offer of that item gets the same flag.
        return productOffers
                ?.filterNotNull()
                ?.map {
                    CartOfferElement.Builder()
                            .subName(it.subName)
                            .imageUrl(it.imageUrl)
                            .productName(it.productName)
                            .maxInCart(it.maxInCart)
                            .quantity(it.quantity)
                            .price(it.price)
                            .retailPrice(it.retailPrice)
                            .productOfferId(it.productOfferId)
                            .offerId(it.offerId)
                            .status(it.status)
                            .showDiscountRate(it.showDiscountRate)
                            .secondItem(position == 1)
                            .build()
                }
                ?: emptyList()
    }

    /**
     * Stores a summary in the local cart store (expiration countdown, id, product count and
     * total), always flagged as marketplace. The offers themselves are not stored.
     */
    fun saveLocalCart(cartDetail: CartDetail) {
        val cart = Cart()
        cart.expirationCountDown = cartDetail.expirationCountDown
        cart.id = cartDetail.id
        cart.nbProducts = cartDetail.nbProducts
        cart.totalAmount = cartDetail.totalAmount
        cart.isMarketplace = true
        localCartStore.saveCart(cart)
    }

    override fun trackBackToHome() {
        val backToHomeEvent = MktTrackingEvent.clickEvent("Back to HomePage", true).build()
        interactor.trackEvent(backToHomeEvent)
    }

    private fun trackLoadCartPage(cartDetail: CartDetail) {
        val cartDeliveryInfoTracking = CartDeliveryInfoTrackHelper(cartDetail)
        cartDeliveryInfoTracking.setMode(1)
        val products = cartDeliveryInfoTracking.productIds()

        // Differs from the delivery event by adding the helper's delivery properties and by not
        // setting the Mixpanel flag.
        val mixpanelEvent = MktTrackingEvent.event("Load Cart Page", true)
                .withCartProperties(
                        cartDetail.id,
                        CollectionUtils.size(products),
                        cartDetail.nbProducts,
                        cartDetail.expirationCountDown.toInt(),
                        CollectionUtils.size(cartDetail.merchants),
                        cartDeliveryInfoTracking.merchantNames(),
                        cartDetail.amountSubtotal,
                        cartDeliveryInfoTracking.shippingAmount(),
                        cartDeliveryInfoTracking.productIds(),
                        cartDeliveryInfoTracking.productNames(),
                        cartDeliveryInfoTracking.productPrices(),
                        cartDeliveryInfoTracking.productQuantities(),
                        cartDeliveryInfoTracking.deliveryModes(),
                        cartDeliveryInfoTracking.deliveryFees(),
                        cartDeliveryInfoTracking.deliveryDelays())
                .withDeliveryProperties(cartDeliveryInfoTracking.deliveryProperties())
                .build()
        interactor.trackEvent(mixpanelEvent)
    }

    /**
     * Map a [MerchantItem] to an [CartElement].
     *
     * @param merchantItem the source [MerchantItem]
     * @return the [CartElement]
     */
    private fun toCartElement(merchantItem: MerchantItem): CartElement {
        // The delivery element's id is the merchant item's hashCode, so it depends on how
        // MerchantItem implements hashCode.
        val selectedDeliveryChoiceId = merchantItem.hashCode()
        var cartDetailFormattedParsedLines: Pair<CharSequence, CharSequence>? = null
        val cartDeliveryInfo = merchantItem.deliverySelectedChoice
        val infoList = merchantItem.deliveryInfoList

        // formatDeliveryLine returns null when no view is attached. In that case, and when no
        // delivery choice is selected, delay and fees fall back to empty text.
        if (cartDeliveryInfo != null) {
            val deliveryDelay = formatDeliveryLine(cartDeliveryInfo.deliveryDelay) ?: ""
            val deliveryFees = formatDeliveryLine(cartDeliveryInfo.deliveryFees) ?: ""
            cartDetailFormattedParsedLines = Pair(deliveryDelay, deliveryFees)
        }

        if (cartDetailFormattedParsedLines == null) {
            cartDetailFormattedParsedLines = Pair("", "")
        }

        val cartElementBuilder = CartDeliveryElement.Builder()
                .id(selectedDeliveryChoiceId)
                .deliveryDelay(cartDetailFormattedParsedLines.first)
                .deliveryFees(cartDetailFormattedParsedLines.second)
                .deliveryInfoList(infoList)

        // The fee info is set only when it is present and non-empty; otherwise the builder keeps
        // its default.
        cartDeliveryInfo?.let { info ->
            info.deliveryFeeInfo?.takeIf { it.isNotEmpty() }?.let {
                cartElementBuilder.deliveryFeeInfo(it)
            }
        }
        return cartElementBuilder.build()
    }

    override fun changeQuantity(cartOfferElement: CartOfferElement, quantity: Int) {
        // Choosing the current quantity sends neither a tracking event nor a request.
        if (cartOfferElement.quantity == quantity) {
            // Nothing to do
            return
        }

        val mixpanelEvent = MktTrackingEvent.clickEvent("Cart quantity changed", true).build()
        showLoading(true)
        interactor.trackEvent(mixpanelEvent)
        addDisposable(interactor.updateQuantity(cartOfferElement.offerId, cartOfferElement.productOfferId, quantity)
                .compose(applySingleSchedulers())
                .subscribe({ onQuantityChangeResult(it) }, { onQuantityChangeError(it) }))
    }


    /**
     * Format a [DeliveryInfoLine] and return a [CharSequence]
     */
    private fun formatDeliveryLine(line: DeliveryInfoLine?): CharSequence? {
        // Returns null when no view is attached. Otherwise it splits the line's format into parts,
        // fills them from the line's values with the "price" entry formatted as money, styles them
        // with spanFormatter and joins the parts into one CharSequence. A null line or null format
        // also gives null.
        return if (view == null) {
            null
        } else (line
                ?.format
                ?.let { StringUtils.splitInFormatParts(it) }
                ?.let { FormatPartsUtils.formatParts(it, formatPrices(line?.values, "price"), spanFormatter) })
                ?.let { TextUtils.concat(*it) }
    }

    override fun formatPrices(data: Map<String, String>?, key: String): Map<String, String>? {
        // Returns the map unchanged when it is null or has no "price" entry. Otherwise it copies
        // the map, formatting only the entry under key, and only when PriceValidator accepts its
        // value. For example, {"price": "12.5", "unit": "kg"} with key "price" gives the formatted
        // 12.5 and keeps "kg".
        if (data != null && data.containsKey("price")) {
            val formatted = HashMap<String, String>(data.size)
            for ((configKey, value) in data) {
                var tmp = value;
                if (key == configKey && PriceValidator.getInstance().isValid(value)) {
                    tmp = priceFormatter.format(value.toDouble())
                }
                formatted[configKey] = tmp
            }
            return formatted
        }
        return data
    }

    override fun selectAll() {
        setAllItemsSelected(true)
        view?.updateSelectAllState(true)
    }

    override fun deselectAll() {
        setAllItemsSelected(false)
        view?.updateSelectAllState(false)
    }

    /**
     * Does nothing while no view is attached, including tracking.
     */
    override fun deleteProduct(cartOfferElement: CartOfferElement) {
        if (view == null) {
            return
        }
        val mixpanelEvent = MktTrackingEvent.clickEvent("Cart Product Deleted", true)
                .build()
        interactor.trackEvent(mixpanelEvent)

        addDisposable(interactor.deleteProduct(cartOfferElement.offerId, cartOfferElement.productOfferId)
                .compose(applySingleSchedulers())
                .subscribe({ onProductDeleteResult(it) }, { onProductDeleteError(it) }))
    }

    override fun getCartHeader(): String {
        return stringProvider.getString(R.string.mobile_marketplace_orderpipe_cart_header)
    }

    /**
     * Offer elements receive the flag directly, and the header receives selection state 1 when
     * selecting and 0 otherwise. Other element types are left unchanged.
     */
    private fun setAllItemsSelected(selected: Boolean) {
        for (element in cartElements) {
            if (element is CartOfferElement) {
                element.setSelected(selected)
            } else if (element is CartHeaderElement) {
                element.setSelectionState(if (selected) 1 else 0)
            }
        }
    }

    /**
     * Build the display elements from the available cart information.
     */
    private fun buildCartElements(cartDetail: CartDetail) {
        // Clearing first means any selection made on the previous elements is lost on each reload.
        cartElements.clear()
        cartElements.add(
                CartHeaderElement.Builder()
                        .productCount(cartDetail.nbProducts)
                        .build())
        // Merchants without items add nothing, not even a header. For example, one merchant with
        // two items of one offer each gives header, merchant header, offer, delivery, offer,
        // delivery, footer: seven elements.
        for (merchant in cartDetail.merchants) {
            if (!merchant.items.isEmpty()) {
                cartElements.add(MerchantHeaderElement.Builder()
                        .merchantName(merchant.name)
                        .build())
                for ((position, item) in merchant.items.withIndex()) {
                    // Each item's offers come before its delivery element.
                    cartElements.addAll(toCartOffers(item.productOffers, position))
                    cartElements.add(toCartElement(item))
                }
            }
        }
        cartElements.add(CartFooterElement())
    }

    private fun showNotifications(notifications: List<NotificationMessage>?) {
        if (view != null && notifications != null) {
            // When any notification is blocking, confirming it shows the empty cart; otherwise no
            // confirm action is passed.
            val onBlockingNotification = if (hasBlockingNotification(notifications)) {
                Runnable { onEmptyCartNoticeConfirmed() }
            } else {
                null
            }
            // The chosen notifications and the action number go to onNotificationChosen to be
            // synced.
            showNotificationDialogs(
                    dialogsManager,
                    notifications,
                    BiConsumer<List<NotificationMessage>, Int> { list, notificationType -> onNotificationChosen(list, notificationType) },
                    onBlockingNotification)
        }
    }

    /**
     * Show the cart as empty.
     */
    override fun showEmptyCart() {
        // Also used as the confirm action of a blocking notification, through
        // onEmptyCartNoticeConfirmed.
        localCartStore.clearCart()
        view?.displayEmptyCart()
    }

    companion object {
        /**
         * Page sizes used by reloadCart.
         */
        private const val MAX_PRODUCTS_PER_PAGE_PHONE = 3
        private const val MAX_PRODUCTS_PER_PAGE_TABLET = 8
    }
}
