/*
 * Outcome of loading godchildren: either the loaded list or the failure that stopped it.
 */
package com.garrinia.features.userengagement.sponsorship.presentation

import com.garrinia.features.userengagement.sponsorship.domain.model.Godchild

sealed class GodchildListState {
    class Success(val godchildList: List<Godchild>) : GodchildListState()
    class Error(val throwable: Throwable) : GodchildListState()
}
