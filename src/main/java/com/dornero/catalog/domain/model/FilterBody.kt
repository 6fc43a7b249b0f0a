/*
 * Names a filter by id with its chosen values, empty by default.
 */
package com.dornero.catalog.domain.model

import androidx.annotation.Keep

@Keep
data class FilterBody(
    val id: String,
    val selectedValues: List<String> = emptyList(),
)
