package com.garrinia.features.checkout.abstraction.dto

/** How a checkout delivery option is delivered: the values the checkout reads. */
enum class CheckoutDeliveryType {
    HOME_DELIVERY,
    PICKUP_POINT,
    IMMATERIAL,
}
