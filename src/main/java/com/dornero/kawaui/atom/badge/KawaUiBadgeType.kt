package com.dornero.kawaui.atom.badge

import androidx.annotation.ColorRes
import com.dornero.kawaui.R

/**
 * The kinds of [KawaUiBadge], each with its text and background colours.
 */
enum class KawaUiBadgeType(@ColorRes val textColor: Int, @ColorRes val backgroundColor: Int) {
    DEFAULT(R.color.gray_darker, R.color.gray_lighter),
    DISCOUNT(R.color.white, R.color.price_red),
    OUT_OF_STOCK_DISCOUNT(R.color.white, R.color.gray_medium)
}
