package com.garrinia.features.home.presentation.model

import com.garrinia.features.home.domain.model.ProductFamily2
import com.garrinia.features.home.presentation.singlehome.DisplayableItem

/**
 * A home's top products module as one row: its product families in a carousel with "see all".
 */
data class TopProductsItem(val name: String, val products: List<ProductFamily2>) : DisplayableItem {
    override val itemId: Long
        get() = name.hashCode().toLong()
}
