package com.garrinia.features.home.presentation.model

import com.garrinia.features.home.presentation.singlehome.DisplayableItem

/**
 * The home's one-day module as one row: its sales' banners ([items]) in a carousel that ends with
 * a "see all" item.
 */
data class HomeModule(val name: String, val items: List<OneDayBanner>) : DisplayableItem {
    override val itemId: Long
        get() = name.hashCode().toLong()
}
