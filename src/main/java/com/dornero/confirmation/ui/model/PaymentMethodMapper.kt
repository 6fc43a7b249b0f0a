/*
 * Turns a payment method into resource ids: the same icon for every method, and a name string
 * chosen per method.
 */
package com.dornero.confirmation.ui.model

import com.dornero.confirmation.abstraction.dto.PaymentMethod
import com.garrinia.R

/** The payment method's icon and name on the confirmation (ConfirmationActivity). */
object PaymentMethodMapper {
    fun icon(paymentMethod: PaymentMethod): Int = R.drawable.ic_confirmation_payment_method

    /**
     * With no else branch, a new payment method fails to compile until it gets a name here.
     */
    fun label(paymentMethod: PaymentMethod): Int = when (paymentMethod) {
        PaymentMethod.CreditCard -> R.string.checkout_payment_method_credit_card
        PaymentMethod.Paypal -> R.string.checkout_payment_method_paypal
        PaymentMethod.Unknown -> R.string.checkout_payment_method_unknown
    }
}
