package com.dornero.recovery.cart.data.remote.entity

import androidx.annotation.Keep

/**
 * Body of the cart v3 recover call: the ids of the recoverable products the member does not take
 * back (the rest are put back in the cart).
 */
@Keep
data class CartRecoveryRequest(
    val dismissedProducts: List<String>?
)
