/*
 * Lists the screen-level UI actions that CancelOrderActivity provides to the cancel-order flow.
 */
package com.dornero.features.orders.cancel

import androidx.annotation.StringRes

interface CancelOrderEffects {
    fun setLoading(isLoading: Boolean)
    fun disableNestedScrolling()
    fun setToolbarTitle(@StringRes title: Int)
    fun showGeneralError()
}
