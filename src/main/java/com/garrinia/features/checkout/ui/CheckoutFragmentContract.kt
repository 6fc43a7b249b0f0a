package com.garrinia.features.checkout.ui

import androidx.annotation.StringRes
import com.dornero.kawaui.atom.notification.NotificationType
import com.dornero.orderpipe.common.model.Payment2

/** What the checkout page asks of its host, the order pipe's activity (CheckoutFragment.onAttach). */
interface CheckoutFragmentContract {
    fun showLoader(show: Boolean)
    fun showNotification(@StringRes resId: Int, type: NotificationType, autoDismiss: Boolean)
    fun goToPayment(payment: Payment2)
    fun onScrolledToTop()
    fun onScrolledDown()
    fun onCartUnavailable()
    fun onCartEmpty()
}
