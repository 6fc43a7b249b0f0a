package com.garrinia.features.purchase.model

import androidx.annotation.Keep

/**
 * A delivery pass in the cart, as the cart services send it. The app only keeps it with the cart detail
 * (DeliveryPassProductListConverter) and hands it back (CartDataSource.deliveryPassProducts).
 */
@Keep
class DeliveryPassProduct
