/*
 * Declares the Dagger assisted factory that builds a FilterPillsViewModel from a SavedStateHandle
 * and the screen's FiltersParameter, both given at call time.
 */
package com.dornero.features.flashsales.sales.catalog.filter.pills.presentation

import androidx.lifecycle.SavedStateHandle

import dagger.assisted.AssistedFactory

@AssistedFactory
interface FilterPillsViewModelFactory {
    fun create(savedStateHandle: SavedStateHandle, parameters: FiltersParameter): FilterPillsViewModel
}
