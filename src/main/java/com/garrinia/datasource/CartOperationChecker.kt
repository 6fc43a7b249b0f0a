/*
 * Decides whether the cart is ready for the current operation: only a new order qualifies, and
 * then either when CountryManager.isMobileApp() is true or when some cart operation detail matches
 * CountryManager's current operation id.
 */
package com.garrinia.datasource

import com.garrinia.manager.CountryManager

class CartOperationChecker(private val cartDataSource: CartDataSource) {

    val isCartOperationReady: Boolean
        get() {
            val isNewOrder = cartDataSource.isNewOrder
            return isNewOrder && (CountryManager.isMobileApp() || isOperationInCart(currentOperationId))
        }

    val currentOperationId: Int
        get() = CountryManager.getCurrentOperationId()

    fun isOperationInCart(currentOperationId: Int): Boolean {
        // -1 is treated as no current operation and never matches.
        if (currentOperationId == -1) return false

        var isOperationInCart = false
        val operations = cartDataSource.operationDetails

        for (operationDetail in operations) {
            if (operationDetail != null && operationDetail.operationId == currentOperationId) {
                isOperationInCart = true
                break
            }
        }

        return isOperationInCart
    }

}
