package com.dornero.features.returns.returns.domain.model

/**
 * An order's return document (the return label or slip), where it can be fetched.
 */
data class ReturnDocument(
    val fileName: String,
    val url: String,
)
