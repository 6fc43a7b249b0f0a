package com.dornero.flashsales.core.entity

/**
 * A catalogue filter as the catalogue response sends it: its options grouped by sub-filter name.
 */
data class Filter(
    val id: String,
    val name: String,
    val subFilters: Map<String, List<AdditionalProp>>,
    val isExpanded: Boolean = false
)
