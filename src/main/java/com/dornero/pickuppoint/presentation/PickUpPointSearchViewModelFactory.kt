/*
 * Dagger assisted factory that builds a PickUpPointSearchViewModel from a SavedStateHandle and
 * search arguments passed at call time, with other constructor dependencies from the graph.
 */
package com.dornero.pickuppoint.presentation

import args.PickUpPointSearchArgs
import androidx.lifecycle.SavedStateHandle
import dagger.assisted.AssistedFactory
import viewmodel.PickUpPointSearchViewModel

@AssistedFactory
interface PickUpPointSearchViewModelFactory {
    fun create(handle: SavedStateHandle, searchArgs: PickUpPointSearchArgs): PickUpPointSearchViewModel
}
