package com.garrinia.features.home.ui.singlehome.listener

import com.garrinia.features.home.presentation.model.CatalogSort

/**
 * Told of a tap on a sub-category of a home.
 */
fun interface SubCategoriesClickListener {
    fun onSubCategoryClick(subCategory: CatalogSort)
}
