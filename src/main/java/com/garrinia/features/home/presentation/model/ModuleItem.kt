package com.garrinia.features.home.presentation.model

import com.garrinia.features.home.presentation.singlehome.DisplayableItem

/**
 * The sub-categories of the home [id], shown as a row of capsules at [position].
 */
data class ModuleItem(val id: Long, val position: Int, val subCategories: List<CatalogSort>) : DisplayableItem {

    override val itemId: Long
        get() = id
}
