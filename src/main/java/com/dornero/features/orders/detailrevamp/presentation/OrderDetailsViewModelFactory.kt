/*
 * Assisted factory that builds OrderDetailsViewModel from a runtime SavedStateHandle and
 * navigation args, which the graph cannot supply.
 */
package com.dornero.features.orders.detailrevamp.presentation

import androidx.lifecycle.SavedStateHandle

import dagger.assisted.AssistedFactory

import com.dornero.router.features.postsales.orders.OrderDetailsArgs

@AssistedFactory
interface OrderDetailsViewModelFactory {
    fun create(savedStateHandle: SavedStateHandle, args: OrderDetailsArgs): OrderDetailsViewModel
}
