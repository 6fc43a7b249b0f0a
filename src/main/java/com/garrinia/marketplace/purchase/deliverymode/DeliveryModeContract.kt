/*
 * Declares the three roles of the marketplace delivery step: a view that draws merchants,
 * counters, totals and step navigation; a presenter that builds the step's texts and handles its
 * events; and an interactor that reaches the cart service and tracking. The interactor returns the
 * cart as a Single and takes the confirmed ShippingOption list. The view receives
 * MerchantViewModel lists and ready strings. The pick-up point round trip leaves through the
 * view's openPickupChooser and comes back through the presenter's setPickupPoint.
 */
package com.garrinia.marketplace.purchase.deliverymode

import com.garrinia.marketplace.MktBaseView
import com.garrinia.marketplace.purchase.deliverymode.model.DeliveryAddressInfo
import com.garrinia.marketplace.purchase.deliverymode.model.DeliveryModeItem
import com.garrinia.marketplace.purchase.deliverymode.model.ShippingOption
import com.garrinia.marketplace.purchase.deliverymode.viewmodel.MerchantViewModel
import com.garrinia.marketplace.purchase.model.NotificationMessage
import com.garrinia.marketplace.ws.result.ConfirmationResult
import com.garrinia.marketplace.ws.result.GetCartDetailResult
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import com.garrinia.ws.model.MemberAddress
import io.reactivex.Completable
import io.reactivex.Single

/** The marketplace cart's delivery step ([DeliveryModeActivity]) over [DeliveryModePresenterImpl]. */
interface DeliveryModeContract {

    /**
     * Every method here takes ready values (view models, current/count pairs, formatted amount
     * strings) and returns nothing, so the view holds no delivery logic.
     */
    interface DeliveryModeView : MktBaseView {
        fun showCartCleared()
        fun showEmptyCart()
        fun setNextEnabled(enabled: Boolean)
        fun refreshDeliveryView()
        /**
         * Takes the delivery choice's id, the pick-up type and the member address;
         * PickupPointsActivity.createIntent takes the same id and type, plus a postcode and a
         * phone.
         */
        fun openPickupChooser(itemId: Int, pickupPointType: Int, address: MemberAddress)
        fun showBoundaryReached()
        fun close()
        fun showMerchants(merchants: List<MerchantViewModel>)
        fun showMerchantName(name: String)
        fun showProductCount(count: Int)
        fun showMerchantNumber(current: Int, count: Int)
        fun showDeliveryNumber(current: Int, count: Int)
        fun showPickupDeliveryNumber(current: Int, count: Int)
        fun showTotalAmount(amount: String)
        fun showTotalFees(fees: String)
        fun goToStep(step: Int)
    }

    /**
     * Besides handling events, it builds the step's texts from counts and prices; note that
     * cartPrice is an Int here, while DeliveryModeItem prices are Float.
     */
    interface DeliveryModePresenter {
        fun getDeliveryNumberTitle(currentPosition: Int, nbDeliveries: Int): String
        fun getDeliveredByText(merchantName: String): String
        fun getDeliveryMethodHeader(): String
        fun getShopDeliveryCta(productCount: Int, cartPrice: Int): String
        fun getValidationCtaText(currentDelivery: Int, nbDeliveries: Int): String
        fun getQuantityText(productCount: Int): String
        /**
         * Takes the merchant position and count and the member's name and phone, the same kinds of
         * values DeliveryAddressInfo carries.
         */
        fun init(currentMerchantIndex: Int, merchantCount: Int, userFirstName: String, userLastName: String, userPhoneNumber: String)
        fun setDefaultDeliveryEnabled(enabled: Boolean)
        fun clearLocalCart()
        fun getDeliveryAddressInfo(): DeliveryAddressInfo
        fun loadCartDetail()
        fun reloadCartDetail()
        fun onItemSelected(item: DeliveryModeItem)
        fun previousMerchant()
        fun nextMerchant()
        fun saveCurrentMerchant()
        fun selectItemById(pickupId: Int)
        fun trackPageView()
        fun onBreadcrumbClicked(previousMerchantIndex: Int)
        /**
         * Its three arguments match the extras PickupPointsActivity hands back: the item id, the
         * chosen PickupPoint and the phone.
         */
        fun setPickupPoint(itemId: Int, pickupPoint: com.garrinia.ws.model.PickupPoint, phoneNumber: String)
    }

    /**
     * Each network call returns an RxJava type, so the caller picks the threads it runs and is
     * observed on.
     */
    interface DeliveryModeInteractor {
        fun getCart(): Single<GetCartDetailResult>
        fun confirmShippingOptions(shippingOptions: List<ShippingOption>): Single<ConfirmationResult>
        /**
         * As DeliveryModeInteractorImpl shows, only the notifications' ids reach the service, and
         * action is passed through unchanged.
         */
        fun syncNotification(notifications: List<NotificationMessage>, action: Int): Completable
        fun trackEvent(event: MixpanelTracker)
    }
}
