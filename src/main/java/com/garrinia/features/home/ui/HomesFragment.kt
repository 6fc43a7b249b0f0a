package com.garrinia.features.home.ui

/**
 * A page of HomesActivity that shows homes in tabs: the activity asks it about its scroll and
 * first page and sends it to a home.
 */
interface HomesFragment {

    fun isScrolled(): Boolean

    fun onHomeClicked(homeId: Long, categoryId: Int = -1, clickEventSource: String = "")

    fun resetToFirstPage()

    fun isFirstPageSelected(): Boolean
}
