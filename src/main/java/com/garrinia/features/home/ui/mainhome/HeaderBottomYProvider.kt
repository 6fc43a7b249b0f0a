package com.garrinia.features.home.ui.mainhome

/**
 * Gives the bottom edge of the home's header (its tabs), in the header's parent coordinates, so
 * that views below it can place themselves.
 */
interface HeaderBottomYProvider {
    fun getTabsBottomY(): Float
}
