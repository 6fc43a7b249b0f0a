package com.garrinia.features.home.presentation.model

import com.garrinia.features.home.presentation.singlehome.DisplayableItem

/**
 * The title over a module of sales.
 */
data class SalesSubmoduleHeader(val title: String) : DisplayableItem {

    override val itemId: Long
        get() = title.hashCode().toLong()
}
