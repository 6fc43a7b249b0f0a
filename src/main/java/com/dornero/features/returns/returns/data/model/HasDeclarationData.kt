package com.dornero.features.returns.returns.data.model

/**
 * Whether a return can be declared online for the order.
 */
data class HasDeclarationData(
    val hasDeclaration: Boolean?,
)
