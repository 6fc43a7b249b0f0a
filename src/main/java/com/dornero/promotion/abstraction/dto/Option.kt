package com.dornero.promotion.abstraction.dto

/**
 * The incentive's value and the cart minimums (amount, item count) it asks for, when it asks for any.
 */
interface Option {
    val value: Double
    val minAmount: Double?
    val minCount: Int?
}
