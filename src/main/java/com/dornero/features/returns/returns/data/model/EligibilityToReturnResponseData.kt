package com.dornero.features.returns.returns.data.model

/**
 * Whether the order can be returned automatically.
 */
data class EligibilityToReturnResponseData(
    val isEligibleToReturn: Boolean = false,
)
