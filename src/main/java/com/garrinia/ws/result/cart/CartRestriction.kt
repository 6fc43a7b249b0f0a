/*
 * Carries a restriction message title and HTML body for the cart.
 */
package com.garrinia.ws.result.cart

import androidx.annotation.Keep

@Keep
data class CartRestriction(val messageTitle: String, val messageHtmlContent: String)
