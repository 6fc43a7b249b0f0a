package com.garrinia.ws.model

import androidx.annotation.Keep
import com.dornero.features.cart.data.CartAddress

/**
 * What a one-click order reuses: the addresses of the member's saved cards. Kept in the cart detail
 * (OneClickModelConverter) and carried over when the services send a detail without them (CartService).
 */
@Keep
data class OneClickModel(
    val oneClickCardsAdresses: List<CartAddress>? = null
)
