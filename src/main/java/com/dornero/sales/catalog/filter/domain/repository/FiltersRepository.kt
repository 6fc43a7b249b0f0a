/*
 * The filter store behind the filters screens. Whole filter lists and one filter's options are
 * read as Observables. Each change to expansion or selection, whether for all filters or for one
 * filter id, returns a Completable.
 */
package com.dornero.sales.catalog.filter.domain.repository

import com.dornero.flashsales.core.entity.AdditionalProp
import com.dornero.flashsales.core.entity.Filter
import io.reactivex.Completable
import io.reactivex.Observable

interface FiltersRepository {
    fun getFilters(): Observable<List<Filter>>
    fun resetAllFilters(): Completable
    fun updateExpanded(expandedIds: List<String>): Completable
    fun updateSelected(selectedIds: List<String>): Completable
    fun getSubFilters(filterId: String): Observable<Map<String, List<AdditionalProp>>>
    fun resetSubFilters(filterId: String): Completable
    fun saveSelectedSubFilters(filterId: String, selectedIds: List<String>): Completable
}
