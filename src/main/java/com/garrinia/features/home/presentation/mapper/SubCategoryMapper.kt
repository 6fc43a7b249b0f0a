package com.garrinia.features.home.presentation.mapper

import com.garrinia.features.home.domain.model.Home2
import com.garrinia.features.home.domain.model.HomeModel
import com.garrinia.features.home.presentation.model.CatalogSort

/**
 * The sub-navigation of a list home as sub-categories, none selected; a grid home has none.
 */
class SubCategoryMapper {

    fun toSubCategories(home: Home2): List<CatalogSort> =
        (home as? HomeModel)?.subNavItems.orEmpty().map { CatalogSort(it.id, it.label, false) }
}
