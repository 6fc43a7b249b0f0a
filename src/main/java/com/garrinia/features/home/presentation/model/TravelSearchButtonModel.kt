package com.garrinia.features.home.presentation.model

import com.garrinia.features.home.presentation.singlehome.DisplayableItem

/**
 * The home's entry to the travel search: its [title], the label of its action and the travel
 * search's [url].
 */
data class TravelSearchButtonModel(val title: String, val actionLabel: String, val url: String) : DisplayableItem {
    override val itemId: Long
        get() = url.hashCode().toLong()
}
