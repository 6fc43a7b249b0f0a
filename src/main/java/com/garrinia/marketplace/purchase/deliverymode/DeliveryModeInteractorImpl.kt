/*
 * Forwards the delivery step's requests to the cart service and its events to Mixpanel, and keeps
 * no state of its own. Each method is one delegation: getCart fixes the page and its size, and
 * syncNotification reshapes the messages into a request.
 */
package com.garrinia.marketplace.purchase.deliverymode

import com.garrinia.marketplace.purchase.deliverymode.model.ShippingOption
import com.garrinia.marketplace.purchase.model.NotificationMessage
import com.garrinia.marketplace.ws.service.CartServiceRetrofit
import com.garrinia.marketplace.ws.service.SyncNotificationRequest
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker2

/** The delivery step's calls to the cart service, and its events to Mixpanel. */
class DeliveryModeInteractorImpl(
    private val cartService: CartServiceRetrofit,
    private val mixpanelTracker: MixpanelTracker2
) : DeliveryModeContract.DeliveryModeInteractor {

    /** The whole cart: every parcel has its delivery chosen here. */
    override fun getCart() = cartService.getCartDetail(1, CART_PAGE_SIZE)

    /**
     * The options list goes to the service unchanged.
     */
    override fun confirmShippingOptions(shippingOptions: List<ShippingOption>) = cartService.confirmShippingOptions(shippingOptions)

    /**
     * Only each message's id is sent, in list order, together with the action; an empty list sends
     * an empty id list.
     */
    override fun syncNotification(notifications: List<NotificationMessage>, action: Int) =
        cartService.syncNotification(SyncNotificationRequest(notifications.map { it.id }, action))

    override fun trackEvent(event: MixpanelTracker) = mixpanelTracker.track(event)

    private companion object {
        // getCart always requests page 1 at this size, in a single call.
        const val CART_PAGE_SIZE = 100
    }
}
