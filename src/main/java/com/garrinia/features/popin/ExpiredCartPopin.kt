/*
 * Popin named "ExpiredCart" that carries a cart id and that cart's last operations.
 */
package com.garrinia.features.popin

import com.garrinia.features.cart.domain.model.LastCartOperation

class ExpiredCartPopin(val cartId: Int, val operations: List<LastCartOperation>) :
    NamedPopin("ExpiredCart")
