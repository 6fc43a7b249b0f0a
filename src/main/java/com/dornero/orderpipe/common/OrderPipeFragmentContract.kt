/*
 * Declares callbacks a screen implements for loading display, cart and payment events, order-step
 * notices and retries.
 */
package com.dornero.orderpipe.common

import com.dornero.kawaui.atom.notification.NotificationType

interface OrderPipeFragmentContract {
    fun showLoading()
    fun hideLoading()

    fun onCartUpdated()
    fun onPaymentComplete()

    fun showOrderStep(order: Int, notificationType: NotificationType, isBlocking: Boolean)
    fun setLoadingVisible(isVisible: Boolean)
    fun onRetry()
}
