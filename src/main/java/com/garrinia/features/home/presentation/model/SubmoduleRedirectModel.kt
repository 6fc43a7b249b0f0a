package com.garrinia.features.home.presentation.model

import com.garrinia.features.home.presentation.singlehome.DisplayableItem

/**
 * The "see more" button that follows the universe sub-module [item], opening its button's link.
 */
data class SubmoduleRedirectModel(val item: UniverseSubmoduleModel) : DisplayableItem {
    override val itemId: Long
        get() = item.itemId * 31 + 1
}
