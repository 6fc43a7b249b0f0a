/*
 * Dagger generates this factory, which takes params at call time and injects the view model's
 * other arguments.
 */
package com.dornero.flashsales.home.presentation

import salehome.SalesHomeParams
import dagger.assisted.AssistedFactory

@AssistedFactory
interface SalesHomeViewModelFactory {
    fun create(params: SalesHomeParams): SalesHomeViewModel
}
