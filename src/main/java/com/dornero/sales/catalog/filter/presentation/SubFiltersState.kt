/*
 * States of the sub-filters screen: Loading, the option rows once Loaded, Error, or Reset carrying
 * a Resource whose true content closes the screen.
 */
package com.dornero.sales.catalog.filter.presentation

import com.dornero.sales.catalog.filter.ui.expandable.entity.ExpandableItem
import com.garrinia.core.base.Resource

sealed class SubFiltersState {
    object Loading : SubFiltersState()
    data class Loaded(val items: List<ExpandableItem>) : SubFiltersState()
    object Error : SubFiltersState()
    data class Reset(val done: Resource<Boolean>) : SubFiltersState()
}
