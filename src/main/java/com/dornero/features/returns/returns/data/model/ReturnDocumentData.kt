package com.dornero.features.returns.returns.data.model

/**
 * The order's return document: its file name and where to fetch it.
 */
data class ReturnDocumentData(
    val fileName: String?,
    val url: String?,
)
