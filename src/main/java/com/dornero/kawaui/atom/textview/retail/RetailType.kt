package com.dornero.kawaui.atom.textview.retail

import androidx.annotation.StyleRes
import com.dornero.kawaui.R

/**
 * List of available retail type.
 *
 * @property styleRes Style used for the retail price
 */
enum class RetailType(@StyleRes val styleRes: Int) {

    SMALL(R.style.Retail_Small),
    MEDIUM(R.style.Retail_Medium),
    MEDIUM_CENTER(R.style.Retail_Medium_Center),
    MEDIUM_PLUS(R.style.Retail_Medium_Plus),
    MEDIUM_PLUS_GRAY_MEDIUM_DARK(R.style.Retail_Medium_Plus_Gray_Medium_Dark),
    LARGE(R.style.Retail_Large),
    LARGE_GRAY_MEDIUM_DARK(R.style.Retail_Large_Gray_Medium_Dark),
    ;

    companion object {

        /**
         * Find a retail type using an [type] value.
         */
        fun fromValue(type: Int): RetailType {
            // Each number is a raw retailType attribute value; any number outside 0 to 6 throws
            // instead of falling back to a default.
            return when (type) {
                0 -> SMALL
                1 -> MEDIUM
                2 -> MEDIUM_CENTER
                3 -> MEDIUM_PLUS
                4 -> MEDIUM_PLUS_GRAY_MEDIUM_DARK
                5 -> LARGE
                6 -> LARGE_GRAY_MEDIUM_DARK
                else -> throw IllegalArgumentException("Unsupported retail type : $type")
            }
        }
    }
}
