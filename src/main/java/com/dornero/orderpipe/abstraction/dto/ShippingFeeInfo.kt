package com.dornero.orderpipe.abstraction.dto

/** One delivery fee of the cart as the order pipe's fee rows show it (ShippingFeeAdapter). */
data class ShippingFeeInfo(
    val name: String?,
    val previousAmount: Double?,
    val amount: Double,
    val isFreeShipping: Boolean,
    val isLoyaltyApplied: Boolean,
    val isReopen: Boolean,
    val isFreeShippingSecondOrder: Boolean,
)
