package com.garrinia.marketplace.purchase.payment

import com.garrinia.marketplace.purchase.payment.model.PaymentProperties
import com.garrinia.marketplace.purchase.payment.model.PaymentRequestInfo
import com.garrinia.marketplace.utils.AntiFraud
import com.garrinia.marketplace.ws.result.GetCartDetailResult
import com.garrinia.marketplace.ws.service.CartServiceRetrofit
import com.garrinia.marketplace.ws.service.OrderConfirmation
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import io.reactivex.Single

/**
 * Interactor for the Payment
 * Responsible of Service calls
 *
 * @param cartService retrofit cart service to do api calls access
 * @param antiFraud Anti-Fraud features
 * @param mixPanelManager MixPanel service to track user actions
 * @param retryCount retry count passed to the cart detail request
 */
class PaymentInteractor(
        private val cartService: CartServiceRetrofit,
        private val antiFraud: AntiFraud,
        private val mixPanelManager: MixPanelManager,
        private val retryCount: Int
) : PaymentContract.Interactor {

    /**
     * Forwards the event to MixPanel unchanged.
     */
    override fun trackEvent(mpEvent: MixpanelTracker) {
        mixPanelManager.track(mpEvent)
    }

    // region PaymentContract.Interactor implementation

    override fun getPaymentRequestInfo(): Single<PaymentRequestInfo> {
        // Pairs the cart details with the anti-fraud payload through createPaymentRequestInfo.
        return Single.zip(
                fetchCartDetails(),
                antiFraud.getPayload(),
                { cart: GetCartDetailResult, antiFraudPayload: ByteArray -> createPaymentRequestInfo(cart, antiFraudPayload) })
    }

    /**
     * Wraps the properties in an OrderConfirmation and returns the cart service result as is.
     */
    override fun confirmOrder(paymentProperties: PaymentProperties) = cartService.confirmOrder(OrderConfirmation(paymentProperties))

    // endregion

    // region Helpers

    fun fetchCartDetails(): Single<GetCartDetailResult> {
        // The retry count given at construction is passed on every call, and the first argument is
        // always 4.
        return cartService
                .getCartDetail(4, retryCount)
    }

    companion object {
        /**
         * Depends only on its arguments, so it can be called without an interactor instance.
         */
        internal fun createPaymentRequestInfo(cart: GetCartDetailResult, antiFraudPayload: ByteArray): PaymentRequestInfo {
            return PaymentRequestInfo(cart, antiFraudPayload)
        }
    }

    // endregion

}
