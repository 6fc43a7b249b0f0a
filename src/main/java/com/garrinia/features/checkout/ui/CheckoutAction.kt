/*
 * Lists the outcomes of a checkout attempt that the UI acts on: proceed to payment or one of three
 * errors, each tied to its cart.
 */
package com.garrinia.features.checkout.ui

import com.garrinia.features.checkout.abstraction.dto.TermsAndConditionsMetadata
import com.garrinia.features.checkout.ui.model.CartModel

sealed class CheckoutAction {
    /**
     * Declared on the base class so every action, success or error, exposes the cart it was
     * produced for.
     */
    abstract val cart: CartModel

    data class ProceedToPay(
            override val cart: CartModel
    ) : CheckoutAction()

    data class ShowNoDeliverableItemError(
            override val cart: CartModel
    ) : CheckoutAction()

    data class ShowMissingMandatoryFiscalCodeError(
            override val cart: CartModel
    ) : CheckoutAction()

    /**
     * The only action with extra data, the terms and conditions metadata besides the cart.
     */
    data class ShowNoTermsAndConditionsCheckedError(
            override val cart: CartModel,
            val termsAndConditionsMetadata: TermsAndConditionsMetadata
    ) : CheckoutAction()
}
