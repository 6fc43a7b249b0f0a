package com.dornero.features.returns.returns.data.model

/**
 * Whether the order has a return document.
 */
data class ReturnDocumentStatusData(
    val hasReturnDocument: Boolean = false,
)
