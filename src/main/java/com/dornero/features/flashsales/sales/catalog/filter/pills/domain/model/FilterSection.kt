/*
 * Groups a filter's options under a title and answers the selection and disabled queries that
 * Filter derives its state from.
 */
package com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model

interface FilterSection {
    val title: String
    val options: List<SubFilter>

    fun selectedOptions(): List<SubFilter> = options.filter { it.isSelected }
    fun hasAnyOptionSelected(): Boolean = options.isNotEmpty() && options.any { it.isSelected }
    /**
     * An empty section returns false, so in Filter.isEnabled it still counts as enabled.
     */
    fun hasAllOptionsDisabled(): Boolean = options.isNotEmpty() && options.all { it.isDisabled }
}
