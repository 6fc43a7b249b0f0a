/*
 * Dagger assisted factory that builds a CatalogViewModel from a SavedStateHandle and CatalogParams
 * passed at call time.
 */
package com.dornero.catalog.presentation

import params.CatalogParams
import androidx.lifecycle.SavedStateHandle
import dagger.assisted.AssistedFactory

/**
 * Definición de nuestro ViewModel factory.
 */
@AssistedFactory
interface CatalogViewModelFactory {
    fun create(parametersSavedStateHandle: SavedStateHandle, params: CatalogParams): CatalogViewModel
}
