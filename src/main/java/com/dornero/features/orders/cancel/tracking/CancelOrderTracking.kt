/*
 * Callbacks for screen views, user actions and the cancellation result, plus setters for loading
 * and confirm-button state; the interface fixes no call order.
 */
package com.dornero.features.orders.cancel.tracking

/**
 * Tracking contract for the cancel order flow.
 */
interface CancelOrderTracking {

    fun showReasonSelection()

    fun showConfirmation()

    fun onCancelClicked()

    fun onReasonSelected()

    fun onBackPressed()

    fun onDismiss()

    fun trackCancellationResult(isSuccessful: Boolean, isRetry: Boolean)

    fun setLoading(isLoading: Boolean)

    fun setConfirmEnabled(isEnabled: Boolean)
}
