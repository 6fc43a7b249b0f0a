package com.dornero.sales.catalog.filter.ui.expandable.entity

/**
 * A filter row of the filters screen and the option rows shown under it when expanded.
 */
data class ExpandableFilter(
    val id: String,
    val title: String,
    val items: List<ExpandableItem>,
    val isExpanded: Boolean
)
