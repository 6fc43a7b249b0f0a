package com.dornero.features.returns.returns.domain.model

/**
 * A reason a product can be returned for; [displayComment] asks for a comment with it.
 */
data class ReturnReasonType(
    val id: Int,
    val displayComment: Boolean,
    val description: String,
    val value: String,
)
