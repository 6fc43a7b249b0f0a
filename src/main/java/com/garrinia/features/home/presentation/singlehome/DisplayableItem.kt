package com.garrinia.features.home.presentation.singlehome

/**
 * An item of a single home's list; [itemId] tells items apart.
 */
interface DisplayableItem {
    val itemId: Long
}
