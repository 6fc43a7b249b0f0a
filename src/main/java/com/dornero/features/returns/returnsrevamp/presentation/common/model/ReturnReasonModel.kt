package com.dornero.features.returns.returnsrevamp.presentation.common.model

/**
 * The reason picked for a product and for how many of it; [needsMessage] asks for a comment.
 */
data class ReturnReasonModel(val code: Int, val label: String, val quantity: Int, val needsMessage: Boolean)
