/*
 * Gives SubFiltersViewModel the option groups of one filter by filterId, forwarding each call
 * unchanged to FiltersRepository.
 */
package com.dornero.sales.catalog.filter.domain

import com.dornero.flashsales.core.entity.AdditionalProp
import com.dornero.sales.catalog.filter.domain.repository.FiltersRepository
import io.reactivex.Completable
import io.reactivex.Observable

class SubFiltersUseCase(private val filtersRepository: FiltersRepository) {
    /**
     * Keys are group names, which FiltersMapper.mapSubFilters turns into headers; values are each
     * group's options.
     */
    fun getSubFilters(filterId: String): Observable<Map<String, List<AdditionalProp>>> =
        filtersRepository.getSubFilters(filterId)

    fun resetSubFilters(filterId: String): Completable = filtersRepository.resetSubFilters(filterId)

    fun saveSelectedSubFilters(filterId: String, selectedIds: List<String>): Completable {
        return filtersRepository.saveSelectedSubFilters(filterId, selectedIds)
    }
}
