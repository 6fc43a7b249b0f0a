/*
 * Dagger assisted factory that builds the filter pills view model from a SavedStateHandle and the
 * screen's parameter, both supplied at call time while Dagger generates the implementation.
 */
package com.dornero.features.flashsales.sales.catalog.filtersv2.pills.presentation

import androidx.lifecycle.SavedStateHandle
import com.dornero.features.flashsales.sales.catalog.filter.pills.presentation.FiltersParameter as CheapestSubtotalTextLoader
import dagger.assisted.AssistedFactory
import com.dornero.features.flashsales.sales.catalog.filter.pills.presentation.FilterPillsViewModel as SubtotalTextLoader

@AssistedFactory
interface FilterPillsViewModelFactory {

    fun create(
        savedStateHandle: SavedStateHandle,
        parameter: CheapestSubtotalTextLoader
    ): SubtotalTextLoader
}
