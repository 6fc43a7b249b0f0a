package com.garrinia.features.home.presentation.model

/**
 * A sub-category of a home's sub-navigation, shown as a capsule.
 */
data class CatalogSort(val id: Int, val label: String, val isSelected: Boolean)
