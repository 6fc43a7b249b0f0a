package com.dornero.promotions.abstraction

/**
 * The order-pipe step the promotions screen was opened from.
 */
enum class PromotionMode {
    CHECKOUT,
    CART
}
