package com.garrinia.features.checkout.ui

import androidx.annotation.StringRes
import com.dornero.kawaui.atom.notification.NotificationType
import com.dornero.orderpipe.common.model.Payment2

/** What the checkout page asks of its host, the order pipe's activity (CheckoutFragment.onAttach). */
interface CheckoutFragmentContract {
    fun showLoader(show: Boolean)
    // The type comes first: the order pipe's host also has the cart's showNotification(Int, NotificationType, Boolean);
    // the page names each argument.
    fun showNotification(type: NotificationType, @StringRes resId: Int, autoDismiss: Boolean)
    fun goToPayment(payment: Payment2)
    fun onScrolledToTop()
    fun onScrolledDown()
    fun onCartUnavailable()
    fun onCartEmpty()
}
