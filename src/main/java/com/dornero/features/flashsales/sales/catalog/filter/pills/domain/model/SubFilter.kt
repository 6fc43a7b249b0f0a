/*
 * Declares one value of a filter: its label, state, range and flags.
 */
package com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model

interface SubFilter {
    val id: String
    val title: String
    val state: Int
    val range: Range?
    val isDisabled: Boolean
    val isSelected: Boolean
}
