package com.dornero.orderpipe.common

import com.dornero.orderpipe.abstraction.v3.CartNature
import com.dornero.orderpipe.abstraction.v3.Payment

/**
 * Navigation contract for Order pipe screens
 */
interface OrderPipeNavigationContract {
    /**
     * navigate to payment
     */
    fun navigateToPayment(isVendorIssue: Boolean, vendorId: String, nature: CartNature)

    /**
     * Takes only the Payment, unlike navigateToPayment, which also needs vendor and cart nature.
     */
    fun navigateToConfirmation(payment: Payment)
}
