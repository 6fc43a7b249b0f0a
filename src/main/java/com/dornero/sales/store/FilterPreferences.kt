/*
 * A FiltersRepository over one SharedPreferences string holding the filters as JSON, with a
 * BehaviorSubject mirroring that string. Every change goes through update. update reads the
 * subject's latest JSON, transforms it with FilterJsonMapper, writes it to preferences and pushes
 * it to the subject. Observers of getFilters, getSubFilters and observeSelectedFilters therefore
 * receive the new state.
 */
package com.dornero.sales.store

import android.content.SharedPreferences
import androidx.core.content.edit
import com.dornero.flashsales.core.entity.AdditionalProp
import com.dornero.flashsales.core.entity.Filter
import com.dornero.flashsales.core.entity.FilterBody
import com.dornero.sales.catalog.filter.domain.repository.FiltersRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

private const val FILTERS_KEY = "catalog_filters"

/**
 * The open catalogue's filters, kept as JSON in the catalogue preferences: the catalogue saves
 * the server's filters, the filters screens change their selection, and the catalogue reloads
 * with the selected ones.
 */
class FilterPreferences(
    private val catalogPrefs: SharedPreferences,
    private val mapper: FilterJsonMapper
) : FiltersRepository {

    /**
     * Seeded from preferences, or an empty JSON array when nothing is stored, so the subject
     * always has a value for update to read.
     */
    private val filtersJson = BehaviorSubject.createDefault(catalogPrefs.getString(FILTERS_KEY, null) ?: "[]")

    private fun write(json: String) {
        catalogPrefs.edit { putString(FILTERS_KEY, json) }
        filtersJson.onNext(json)
    }

    /**
     * fromAction defers the change until the Completable is subscribed; a call whose Completable
     * is never subscribed changes nothing.
     */
    private fun update(change: (String) -> String) = Completable.fromAction { write(change(filtersJson.value!!)) }

    override fun getFilters(): Observable<List<Filter>> = filtersJson.map { mapper.parseFilters(it) }

    /**
     * distinctUntilChanged drops emissions whose selected bodies equal the previous ones, so
     * writes that leave the selection as it was do not reach observers.
     */
    fun observeSelectedFilters(): Observable<List<FilterBody>> =
        filtersJson.map { mapper.parseSelectedBodies(mapper.toFilterBodiesJson(it)) }.distinctUntilChanged()

    /**
     * The server's filters replace the stored ones; filters the member had opened stay open.
     */
    fun saveFilters(filters: List<Filter>?) = update { json ->
        mapper.toJson(mapper.applyExpandedIds(filters.orEmpty(), mapper.getExpandedIds(mapper.parseFilters(json))))
    }

    fun selectFilters(ids: List<String>) = update { mapper.applyCheckPredicateToJson(it, { prop -> prop.id in ids }, false) }

    override fun resetAllFilters() = update { mapper.applyCheckPredicateToJson(it, { false }, true) }

    override fun updateExpanded(expandedIds: List<String>) = update { mapper.expandFiltersJson(it, expandedIds) }

    override fun updateSelected(selectedIds: List<String>) = selectFilters(selectedIds)

    /**
     * An unknown filterId, or a filter without subFilters, gives an empty map.
     */
    override fun getSubFilters(filterId: String): Observable<Map<String, List<AdditionalProp>>> =
        getFilters().map { filters -> filters.firstOrNull { it.id == filterId }?.subFilters.orEmpty() }

    override fun resetSubFilters(filterId: String) = update { mapper.updateFilterJson(filterId, it) { false } }

    override fun saveSelectedSubFilters(filterId: String, selectedIds: List<String>) =
        update { mapper.updateFilterJson(filterId, it) { prop -> prop.id in selectedIds } }
}
