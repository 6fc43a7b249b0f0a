/*
 * Holds one nullable flag, so callers must handle null apart from false.
 */
package com.dornero.catalog.domain.model

import androidx.annotation.Keep

@Keep
data class CatalogSettings(
    val isNewFilters: Boolean?,
)
