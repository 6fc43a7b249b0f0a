/*
 * Dagger assisted factory that builds a CategoryCarouselViewModel, with the section id and title
 * given at call time and other dependencies injected.
 */
package com.dornero.categorycarousel.presentation

import categorycarousel.CategoryCarouselViewModel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

@AssistedFactory
interface CategoryCarouselViewModelFactory {
    fun create(
        @Assisted sectionId: String,
        @Assisted sectionTitle: String,
    ): CategoryCarouselViewModel
}
