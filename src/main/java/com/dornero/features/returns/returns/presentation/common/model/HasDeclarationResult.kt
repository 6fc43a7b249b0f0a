package com.dornero.features.returns.returns.presentation.common.model

/**
 * Whether a return can be declared online for the order, with the eligibility checked before it.
 */
data class HasDeclarationResult(
    val hasDeclaration: Boolean,
    val isEligible: Boolean,
)
