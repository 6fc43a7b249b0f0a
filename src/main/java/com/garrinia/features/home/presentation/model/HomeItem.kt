package com.garrinia.features.home.presentation.model

/**
 * A home as the main home shows it: one tab of the pager, named by [name].
 */
data class HomeItem(val id: Long, val name: String, val title: String) {

    val tabData: HomeTabData
        get() = HomeTabData(name, title)
}

/**
 * What a home's tab shows: its name, and the title read out for accessibility.
 */
data class HomeTabData(val name: String, val title: String)
