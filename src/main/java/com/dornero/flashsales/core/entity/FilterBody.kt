package com.dornero.flashsales.core.entity

/**
 * A filter's selection as the catalogue request carries it.
 */
data class FilterBody(
    val filterName: String,
    val selectedValues: List<String>
)
