package com.garrinia.marketplace.purchase.cart

/** Whether a text is a price (a decimal number). */
class PriceValidator private constructor() {
    fun isValid(value: String?): Boolean = value?.toDoubleOrNull() != null

    companion object {
        private val instance = PriceValidator()

        @JvmStatic
        fun getInstance(): PriceValidator = instance
    }
}
