/*
 * Converts the catalog filter list between JSON and Filter objects and rewrites it: checking
 * sub-filters by a predicate, setting which groups are expanded, and reducing filters to request
 * bodies of checked ids. Most public methods parse the given JSON string, build new copies of the
 * data classes and serialize the result. Callers pass the stored string in and save the returned
 * one.
 */
package com.dornero.sales.store

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornero.flashsales.core.entity.AdditionalProp
import com.dornero.flashsales.core.entity.CheckState
import com.dornero.flashsales.core.entity.Filter
import com.dornero.flashsales.core.entity.FilterBody

class FilterJsonMapper(private val gson: Gson) {

    fun parseFilters(filtersJson: String?): List<Filter> {
        val type = object : TypeToken<List<Filter>>() {}.type
        // A null or empty JSON string makes Gson return null, which becomes an empty list.
        return gson.fromJson<List<Filter>>(filtersJson, type) ?: emptyList()
    }

    fun parseSelectedBodies(filtersJson: String?): List<FilterBody> {
        return parseFilterBodies(filtersJson).filter { !it.selectedValues.isNullOrEmpty() }
    }

    fun getExpandedIds(filters: List<Filter>): List<String> {
        return filters.filter { it.isExpanded }
            .map { it.id }
    }

    /**
     * Collects each filter id plus the ids of all its sub-filters across every group; an id that
     * repeats appears once.
     */
    fun getAllIds(filters: List<Filter>): Set<String> {
        return filters.map {
            listOf(it.id) + it.subFilters.values.flatten().map { subFilter ->
                subFilter.id
            }
        }.flatten().toSet()
    }

    /**
     * Only the filter whose id equals filterId gets its sub-filters re-evaluated; all other
     * filters, and every expanded flag, stay as they were.
     */
    fun updateFilterJson(filterId: String, filtersJson: String?, checkPredicate: (AdditionalProp) -> Boolean): String {
        return gson.toJson(
            getFilters(filtersJson).map { filter ->
                if (filter.id == filterId) {
                    filter.copy(
                        subFilters = applyCheckPredicate(filter.subFilters, checkPredicate)
                    )
                } else {
                    filter
                }
            }
        )
    }

    fun applyCheckPredicateToJson(
        filtersJson: String?,
        checkPredicate: (AdditionalProp) -> Boolean,
        selectAll: Boolean
    ): String {
        val filters = parseFilters(filtersJson)
        return toJson(
            filters.map {
                it.copy(
                    subFilters = applyCheckPredicate(it.subFilters, checkPredicate),
                    isExpanded = if (selectAll) false else it.isExpanded
                )
            }
        )
    }

    private fun applyCheckPredicate(
        subFilters: Map<String, List<AdditionalProp>>,
        checkPredicate: (AdditionalProp) -> Boolean
    ): Map<String, List<AdditionalProp>> {
        return subFilters.mapValues { entry ->
            entry.value.map {
                it.copy(
                    state = if (it.state != CheckState.DISABLED.value) checkStateValue(checkPredicate(it)) else it.state
                )
            }
        }
    }

    fun expandFiltersJson(filtersJson: String?, filterIds: List<String>): String {
        return toJson(applyExpandedIds(getFilters(filtersJson), filterIds))
    }

    fun toFilterBodiesJson(filtersJson: String?): String {
        return gson.toJson(
            parseFilters(filtersJson).map { toFilterBody(it) }
        )
    }

    private fun getFilters(filtersJson: String?): List<Filter> {
        return parseFilters(filtersJson)
    }

    private fun parseFilterBodies(filtersJson: String?): List<FilterBody> {
        val type = object : TypeToken<List<FilterBody>>() {}.type
        return gson.fromJson<List<FilterBody>>(filtersJson, type) ?: emptyList()
    }

    fun toJson(filters: List<Filter>): String {
        return gson.toJson(filters)
    }

    private fun toFilterBody(filter: Filter): FilterBody {
        return FilterBody(
            filterName = filter.id,
            selectedValues = filter.subFilters.values.flatMap { it.filter { it.state == CheckState.CHECKED.value }.map { it.id } }
        )
    }

    fun applyExpandedIds(filters: List<Filter>, savedFiltersExpandedIds: List<String>): List<Filter> {
        return filters.map { filter ->
            filter.copy(
                isExpanded = savedFiltersExpandedIds.contains(filter.id)
            )
        }
    }

    private fun checkStateValue(checked: Boolean): Int {
        return if (checked) CheckState.CHECKED.value else CheckState.CHECKABLE.value
    }
}
