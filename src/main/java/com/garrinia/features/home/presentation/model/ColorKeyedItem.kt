package com.garrinia.features.home.presentation.model

import com.garrinia.features.home.presentation.singlehome.DisplayableItem

/**
 * The header of a banner module: its [title] and [subtitle] in the module's colours.
 */
data class ColorKeyedItem(
    val title: String,
    val subtitle: String,
    val theme: BannerTheme?,
    val brandInfo: BrandInfo?
) : DisplayableItem {

    override val itemId: Long
        get() = title.hashCode().toLong()
}
