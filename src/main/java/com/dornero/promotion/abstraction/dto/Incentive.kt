package com.dornero.promotion.abstraction.dto

import androidx.annotation.Keep

/**
 * What a promotion gives: an amount in a format, applied over a part of the order.
 */
interface Incentive {
    val amount: Double
    val appliedOver: AppliedOver
    val format: Format
    val option: Option

    @Keep
    enum class AppliedOver {
        CART,
        PRODUCT,
        SHIPPING_FEES,
        UNKNOWN
    }

    @Keep
    enum class Format {
        AMOUNT,
        PERCENTAGE,
        UNKNOWN
    }

    @Keep
    enum class Type {
        PROMOTION,
        PROMOCODE,
        UNKNOWN
    }
}
