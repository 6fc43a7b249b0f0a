package com.garrinia.ws.result.cart

import androidx.annotation.Keep
import com.garrinia.model.CartDetail

/** The cart once its delivery address changed; null when the member's cart is empty. */
@Keep
data class ChangeCartAddressResult(val cartDetail: CartDetail? = null)
