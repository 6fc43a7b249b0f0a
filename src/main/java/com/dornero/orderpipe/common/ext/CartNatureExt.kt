package com.dornero.orderpipe.common.ext

import com.dornero.orderpipe.abstraction.v3.CartNature

/** Whether the cart holds goods to deliver (CheckoutFragment's shipping titles): all but a premium subscription alone. */
fun CartNature.isMaterial(): Boolean = this != CartNature.LOYALTY_SOLO
