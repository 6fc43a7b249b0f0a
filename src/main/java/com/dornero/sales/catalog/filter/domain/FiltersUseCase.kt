/*
 * Forwards each filter request unchanged to FiltersRepository; FiltersViewModel reads filters
 * through getFilters and saves its state through the three Completable calls.
 */
package com.dornero.sales.catalog.filter.domain

import com.dornero.flashsales.core.entity.Filter
import com.dornero.sales.catalog.filter.domain.repository.FiltersRepository
import io.reactivex.Completable
import io.reactivex.Observable

class FiltersUseCase(private val filtersRepository: FiltersRepository) {
    fun getFilters(): Observable<List<Filter>> = filtersRepository.getFilters()
    fun resetAllFilters(): Completable = filtersRepository.resetAllFilters()
    /**
     * Takes the ids of every expanded filter, which saveAndClose in FiltersViewModel collects from
     * the whole list.
     */
    fun updateExpanded(expandedIds: List<String>): Completable = filtersRepository.updateExpanded(expandedIds)
    fun updateSelected(selectedIds: List<String>): Completable = filtersRepository.updateSelected(selectedIds)
}
