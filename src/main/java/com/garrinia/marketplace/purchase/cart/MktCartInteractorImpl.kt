/*
 * Passes the cart presenter's requests straight to the Retrofit cart service, wrapping arguments
 * into request objects, and sends tracking events to the Mixpanel tracker; it keeps no state of
 * its own.
 */
package com.garrinia.marketplace.purchase.cart

import com.garrinia.marketplace.purchase.model.NotificationMessage
import com.garrinia.marketplace.ws.service.CartServiceRetrofit
import com.garrinia.marketplace.ws.service.SyncNotificationRequest
import com.garrinia.marketplace.ws.service.UpdateQuantityRequest
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker2

/** The marketplace cart's calls to the cart service, and its events to Mixpanel. */
class MktCartInteractorImpl(
    private val cartService: CartServiceRetrofit,
    private val mixpanelTracker: MixpanelTracker2
) : MktCartContract.MktCartInteractor {

    override fun getCartDetail(page: Int, pageSize: Int) = cartService.getCartDetail(page, pageSize)

    override fun cancelCart() = cartService.cancelCart()

    /**
     * The offer id, the product offer id and the quantity travel together in one
     * UpdateQuantityRequest.
     */
    override fun updateQuantity(offerId: Int, productOfferId: Int, quantity: Int) =
        cartService.updateQuantity(UpdateQuantityRequest(offerId, productOfferId, quantity))

    /** A product is removed by setting its quantity to 0. */
    override fun deleteProduct(offerId: Int, productOfferId: Int) = updateQuantity(offerId, productOfferId, 0)

    /**
     * Only the notifications' ids are sent, together with the action code as given.
     */
    override fun syncNotification(notifications: List<NotificationMessage>, action: Int) =
        cartService.syncNotification(SyncNotificationRequest(notifications.map { it.id }, action))

    override fun trackEvent(event: MixpanelTracker) = mixpanelTracker.track(event)
}
