package com.garrinia.features.home.presentation.model

import androidx.annotation.ColorInt
import com.garrinia.features.home.presentation.singlehome.DisplayableItem

/**
 * A module of the universes (categories) of a home, in a row, on the module's [backgroundColor].
 */
data class UniverseModuleModel(
    val name: String,
    val banners: List<SubCategoryBannerItem>,
    @ColorInt val backgroundColor: Int?
) : DisplayableItem {

    override val itemId: Long
        get() = name.hashCode().toLong()
}
