/*
 * Receives a category tap together with the tapped subcategory, which may be null.
 */
package com.garrinia.features.home.ui.singlehome.listener;

import androidx.annotation.Nullable;

import com.garrinia.features.home.presentation.model.CategoryItem;
import com.garrinia.features.home.presentation.model.SubCategoryItem;

public interface CategoryClickListener {

	void onCategoryClick(CategoryItem category, @Nullable SubCategoryItem subCategory);
}
