package com.garrinia.features.home.presentation.mainhome

/**
 * How the user reached a home tab: a swipe of the pager, a tap on the header tabs or any other
 * way (a link inside a home, a reset to the first page).
 */
enum class HomeClickSource(val label: String) {
    SWIPE("Swipe"),
    OTHER("Other"),
    HEADER_TAB_CLICK("Header Tab Click")
}
