/*
 * Models a catalog filter whose enabled, selected and selectable states are all derived from its
 * type and sections, so implementers supply only identity, display data, type and sections.
 */
package com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model

interface Filter {
    val id: String
    val name: String
    val hasTooltip: Boolean
    val type: FilterType

    // Enabled while at least one section still has an option that is not disabled
    val isEnabled: Boolean
        get() = sections.isNotEmpty() && sections.any { !it.hasAllOptionsDisabled() }
    val isSelected: Boolean
        get() = sections.isNotEmpty() && sections.any { it.hasAnyOptionSelected() }
    /**
     * Every type except Radio counts as selectable, including Unknown.
     */
    val isSelectable: Boolean
        get() = type != FilterType.Radio
    val sections: List<FilterSection>

    /**
     * Counts sections, not options: a section with three selected options adds one.
     */
    fun numberOfSelectedSections(): Int = sections.count { it.hasAnyOptionSelected() }

    enum class FilterType(val value: Int) {
        CheckBox(1),
        Pills(2),
        Category(3),
        Radio(4),
        Price(6),
        Unknown(-1)
    }
}
