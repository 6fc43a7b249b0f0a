package com.dornero.features.returns.returns.domain.model

/**
 * Whether a return can be declared online for an order.
 */
data class HasDeclaration(
    val hasDeclaration: Boolean,
)
