package com.dornero.features.returns.returns.presentation.common.model

/**
 * An order's return document as the screens offer it.
 */
data class ReturnDocumentPresentation(
    val orderId: Long,
    val fileName: String,
    val url: String,
)
