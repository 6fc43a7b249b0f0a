/*
 * Dagger generates the implementation; create hands the runtime SavedStateHandle to
 * SponsorshipViewModel's assisted constructor.
 */
package com.garrinia.features.userengagement.sponsorship.presentation

import androidx.lifecycle.SavedStateHandle
import dagger.assisted.AssistedFactory

@AssistedFactory
internal interface SponsorshipViewModelFactory {
    fun create(savedStateHandle: SavedStateHandle): SponsorshipViewModel
}
