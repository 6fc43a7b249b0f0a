/*
 * Maps the integer read from the priceType XML attribute to one of seven text-appearance styles:
 * KawaUiPrice reads the value (defaulting to 0), passes it to fromValue, and applies the returned
 * entry's styleRes with TextViewCompat.setTextAppearance.
 */
package com.dornero.kawaui.atom.textview.price

import androidx.annotation.StyleRes
import com.dornero.kawaui.R

/**
 * List of available price type.
 *
 * @property styleRes Style used to build the price
 */
enum class PriceType(@StyleRes val styleRes: Int) {

    PRICE_SMALL_GRAY(R.style.Price_Small_Gray),
    PRICE_MEDIUM(R.style.Price_Medium),
    PRICE_MEDIUM_PLUS(R.style.Price_Medium_Plus),
    PRICE_LARGE(R.style.Price_Large),
    PRICE_EXTRA_LARGE(R.style.Price_Extra_Large),
    PRICE_MEDIUM_PLUS_DARK_GRAY(R.style.Price_Medium_Plus_Dark_Gray),
    PRICE_LARGE_DARK_GRAY(R.style.Price_Large_Dark_Gray),
    ;

    companion object {

        /**
         * Find a price type using an [type] value.
         */
        fun fromValue(type: Int): PriceType {
            // Integers are matched explicitly, not by ordinal, so reordering the entries keeps
            // each value's style; for example 3 gives PRICE_LARGE, while anything outside 0 to 6
            // throws.
            return when (type) {
                0 -> PRICE_SMALL_GRAY
                1 -> PRICE_MEDIUM
                2 -> PRICE_MEDIUM_PLUS
                3 -> PRICE_LARGE
                4 -> PRICE_EXTRA_LARGE
                5 -> PRICE_MEDIUM_PLUS_DARK_GRAY
                6 -> PRICE_LARGE_DARK_GRAY
                else -> throw IllegalArgumentException("Unsupported KawaUiPrice type : $type")
            }
        }
    }
}
