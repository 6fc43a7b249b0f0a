/*
 * Converts domain filters and their option groups into ExpandableFilter and ExpandableItem rows
 * for display. mapFilters serves the main screen: each group there becomes a header, its first 8
 * options, and then its remaining options, either as plain rows when any of them is checked or
 * folded into a section. mapSubFilters serves the sub-filter screen and lists every option. Each
 * option's CheckState from CheckStates decides whether its row is checked and whether it is
 * enabled.
 */
package com.dornero.sales.catalog.filter.presentation

import com.dornero.flashsales.core.entity.AdditionalProp
import com.dornero.flashsales.core.entity.CheckState
import com.dornero.flashsales.core.entity.CheckStates
import com.dornero.flashsales.core.entity.Filter
import com.dornero.sales.catalog.filter.ui.expandable.entity.ExpandableFilter
import com.dornero.sales.catalog.filter.ui.expandable.entity.ExpandableItem

class FiltersMapper {

    fun mapFilters(filters: List<Filter>): List<ExpandableFilter> {
        return filters.map { mapFilter(it) }
    }

    private fun mapFilter(filter: Filter): ExpandableFilter {
        return ExpandableFilter(
            id = filter.id,
            title = filter.name,
            items = mapSubFiltersWithHeaders(filter.subFilters, filter.id, filter.name),
            isExpanded = filter.isExpanded
        )
    }

    /**
     * Unlike the main-screen path, this has no 8-item cut and no sections: every option of each
     * group is listed, and every group, the last included, ends with a divider.
     */
    fun mapSubFilters(subFilters: Map<String, List<AdditionalProp>>): List<ExpandableItem> {
        val list = mutableListOf<ExpandableItem>()

        subFilters.forEach { (subFilterName, subFilterItems) ->
            list.add(ExpandableItem.SubFilterHeader(subFilterName))
            list.addAll(subFilterItems.map { mapProp(it) })
            list.add(ExpandableItem.Divider())
        }

        return list
    }

    /**
     * Maps each sub-filter group to a header, its first 8 options
     * and the remaining options as mapped by [mapProps].
     */
    private fun mapSubFiltersWithHeaders(
        subFilters: Map<String, List<AdditionalProp>>,
        filterId: String,
        filterTitle: String
    ): List<ExpandableItem> {
        val list = mutableListOf<ExpandableItem>()

        // Example: a group of 12 options with none of the last 4 checked gives a header, 8 rows,
        // and a section of 4 plus a divider. A group of 5 gives a header and 5 rows only, because
        // an empty rest maps to nothing.
        subFilters.forEach { (subFilterName, subFilterItems) ->
            val (checkedItems, nonCheckedItems) = subFilterItems.split(8)

            list.add(ExpandableItem.SubFilterHeader(subFilterName))
            list.addAll(checkedItems.map { mapProp(it) })
            list.addAll(mapProps(nonCheckedItems, filterId, filterTitle))
        }

        return list
    }

    /**
     * - If there is at least one checked prop, show all props as items.
     * - Otherwise map them with [mapPropsWithHeader].
     */
    private fun mapProps(
        props: List<AdditionalProp>,
        filterId: String,
        filterTitle: String
    ): List<ExpandableItem> {
        // Only the props passed in are tested, which from the caller means the options after the
        // first 8. This branch adds no divider after the rows.
        val hasAnyChecked = props.any { CheckStates.getCheckState(it) == CheckState.CHECKED }

        return if (hasAnyChecked) {
            props.map { mapProp(it) }
        } else {
            mapPropsWithHeader(props, filterId, filterTitle)
        }
    }

    /**
     * - Fewer than 8 props: a section holding all of them, then a divider.
     * - 8 or more props: an empty section, then a divider.
     * - No props: nothing.
     */
    private fun mapPropsWithHeader(
        props: List<AdditionalProp>,
        filterId: String,
        filterTitle: String
    ): List<ExpandableItem> {
        return when {
            // The section takes the parent filter's id and title, not the group name, so several
            // groups of one filter give sections with the same id.
            props.isNotEmpty() && props.size < 8 -> listOf(
                ExpandableItem.Section.SectionWithItems(
                    id = filterId,
                    items = props.map { mapProp(it) },
                    title = filterTitle
                ),
                ExpandableItem.Divider()
            )

            // Called with the options after the first 8, this case means a group of 16 or more
            // options.
            props.size >= 8 -> listOf(
                ExpandableItem.Section.SectionEmpty(id = filterId, title = filterTitle),
                ExpandableItem.Divider()
            )

            else -> emptyList()
        }
    }


    /**
     * CHECKED gives a checked, enabled row; DISABLED gives an unchecked, disabled row; any other
     * state gives an unchecked, enabled row.
     */
    private fun mapProp(prop: AdditionalProp): ExpandableItem.PropItem = ExpandableItem.PropItem(
        id = prop.id,
        title = prop.title,
        isChecked = isChecked(CheckStates.getCheckState(prop)),
        isEnabled = isEnabled(CheckStates.getCheckState(prop))
    )

    private fun isChecked(checkState: CheckState) = checkState == CheckState.CHECKED

    private fun isEnabled(checkState: CheckState) = checkState != CheckState.DISABLED
}
