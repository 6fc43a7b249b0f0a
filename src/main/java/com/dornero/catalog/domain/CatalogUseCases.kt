/*
 * Thin domain wrappers over the catalogue's network service and preference stores. Each method
 * returns the Rx stream of its delegate. The only added steps are copying the query map and
 * turning a null sort list into an empty one.
 */
package com.dornero.catalog.domain

import com.dornero.catalog.data.CatalogService
import com.dornero.catalog.domain.entity.CatalogEntity
import com.dornero.flashsales.core.entity.Filter
import com.dornero.flashsales.core.entity.FilterBody
import com.dornero.flashsales.core.entity.Sort
import com.dornero.router.features.flashsales.ParameterSource
import com.dornero.sales.store.ColumnCountPreferences
import com.dornero.sales.store.FilterPreferences
import com.dornero.sales.store.SortPreferences
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Fetches one page. The identifier goes into the URL path, a copy of queryParams becomes the query
 * string, and the filters are sent as the POST body.
 */
class CatalogItemsUseCase(private val service: CatalogService) {
    /**
     * The page [queryParams] name of the sale [identifier], narrowed by [filters].
     */
    @Suppress("UNUSED_PARAMETER")
    fun getCatalog(
        identifier: String,
        catalogAction: ParameterSource,
        queryParams: Map<String, String>,
        filters: List<FilterBody>
    ): Single<CatalogEntity> = service.getItems(identifier, queryParams.toMap(), filters)
}

/**
 * The internal constructor lets only this module's code, such as CatalogInjector, build it around
 * ColumnCountPreferences.
 */
class CatalogProductsColumnUseCase internal constructor(private val preferences: ColumnCountPreferences) {
    fun observeColumnCount(): Observable<Int> = preferences.observeColumnCount()
    fun saveColumnCount(count: Int): Completable = preferences.saveColumnCountCompletable(count)
}

class CatalogFiltersUseCase(private val preferences: FilterPreferences) {
    /**
     * Emits the selected filters already as request bodies, ready to pass to
     * CatalogItemsUseCase.getCatalog.
     */
    fun observeFilters(): Observable<List<FilterBody>> = preferences.observeSelectedFilters()
    fun saveFilters(filters: List<Filter>?): Completable = preferences.saveFilters(filters)
    fun resetFilters(): Completable = preferences.resetAllFilters()
    fun selectFilters(ids: List<String>): Completable = preferences.selectFilters(ids)
}

class SortingUseCase(private val preferences: SortPreferences) {
    fun observeSelectedSort(): Observable<Int> = preferences.observeSortType()
    /**
     * A null sort list is saved as an empty one.
     */
    fun saveSorting(sorts: List<Sort>?): Completable = preferences.saveSortingListCompletable(sorts.orEmpty())
    fun selectSort(sortType: Int): Completable = preferences.saveSortTypeCompletable(sortType)
    fun sorts(): Single<List<Sort>> = preferences.createSortingList()
}
