/*
 * Declares what the payment step needs from outside: tracking, the payment request info it
 * displays, and order confirmation with its ConfirmationResult.
 */
package com.garrinia.marketplace.purchase.payment

import com.garrinia.marketplace.purchase.payment.model.PaymentProperties
import com.garrinia.marketplace.purchase.payment.model.PaymentRequestInfo
import com.garrinia.marketplace.ws.result.ConfirmationResult
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import io.reactivex.Single

/** The marketplace cart's payment step ([PaymentFragment]). */
interface PaymentContract {

    /**
     * PaymentModule builds it with a retry count; PaymentFragment subscribes to each Single on the
     * io scheduler.
     */
    interface Interactor {
        fun trackEvent(mpEvent: MixpanelTracker)
        fun getPaymentRequestInfo(): Single<PaymentRequestInfo>
        fun confirmOrder(paymentProperties: PaymentProperties): Single<ConfirmationResult>
    }
}
