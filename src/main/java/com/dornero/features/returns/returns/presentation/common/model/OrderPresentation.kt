package com.dornero.features.returns.returns.presentation.common.model

import com.dornero.features.returns.returns.domain.model.ReturnProduct

/**
 * The order of a return: how many of its products can still be returned, whether it may be
 * returned online, and its product lines.
 */
data class OrderPresentation(
    val orderId: Long,
    val returnableCount: Long,
    val isEligibleToReturn: Boolean,
    val hasDeclaration: Boolean,
    val products: List<ReturnProduct>,
)
