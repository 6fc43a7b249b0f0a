package com.garrinia.features.home.presentation.model

import com.garrinia.features.home.presentation.singlehome.DisplayableItem

/**
 * A banner of a home's list, whatever its kind.
 */
interface BannerItem : DisplayableItem {
    val brandInfo: BrandInfo
}
