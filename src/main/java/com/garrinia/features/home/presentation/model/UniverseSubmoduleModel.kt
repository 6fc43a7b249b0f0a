package com.garrinia.features.home.presentation.model

import com.garrinia.features.home.presentation.singlehome.DisplayableItem

/**
 * A sub-module of a home's universe.
 */
sealed class UniverseSubmoduleModel : DisplayableItem {

    /**
     * A row of products under a [title].
     */
    data class ProductSubmodule(val title: String, val items: List<LargeBannerItem>) : UniverseSubmoduleModel() {
        override val itemId: Long
            get() = title.hashCode().toLong()
    }
}
