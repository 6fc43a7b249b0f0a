package com.garrinia.features.purchase.payment

/**
 * The completed payment's presenter and the view it is attached to: the presenter tracks the paid order.
 */
internal interface CompletedPaymentContract {

    interface View

    interface Presenter {
        fun trackCompletedPayment()
    }
}
