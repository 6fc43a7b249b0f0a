package com.dornero.features.returns.returns.data.model

/**
 * A return reason as the web service sends it (only the id when sent back).
 */
data class ReturnReasonTypeFrontData(
    val id: Int?,
    val displayComment: Boolean? = null,
    val description: String? = null,
    val value: String? = null,
)
