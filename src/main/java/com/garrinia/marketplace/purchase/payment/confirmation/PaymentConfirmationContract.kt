package com.garrinia.marketplace.purchase.payment.confirmation

import com.garrinia.marketplace.ws.result.GetOrdersByBatchIdResult
import io.reactivex.Single

/** The marketplace payment's confirmation: the orders the payment created. */
interface PaymentConfirmationContract {

    interface Interactor {
        fun fetchOrderConfirmation(orderId: String): Single<GetOrdersByBatchIdResult>
    }
}
