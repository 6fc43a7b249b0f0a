package com.garrinia.marketplace.utils

import kotlin.math.roundToInt

/** The discount badge's text ("-30%") from a price and the retail price, or null when there is no discount. */
class DiscountCalculator {

    fun calculate(price: Double, retailPrice: Double): String? {
        if (retailPrice <= 0.0 || price >= retailPrice) return null
        val rate = ((retailPrice - price) * 100 / retailPrice).roundToInt()
        return if (rate > 0) "-$rate%" else null
    }
}
