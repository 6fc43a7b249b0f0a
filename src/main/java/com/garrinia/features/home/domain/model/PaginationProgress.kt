package com.garrinia.features.home.domain.model

import androidx.annotation.Keep

/**
 * How far a paginated home module has been loaded: the pages fetched so far and whether the
 * backend has more. Stored as JSON (PaginationProgressConverter).
 */
@Keep
data class PaginationProgress(
    val loadedPages: Int,
    val hasNextPage: Boolean
)
