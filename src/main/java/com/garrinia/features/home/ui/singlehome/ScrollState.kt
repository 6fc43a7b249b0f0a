package com.garrinia.features.home.ui.singlehome

/**
 * Whether a home page is scrolled away from its top. Serializable (as an enum), so a host saves it
 * in its instance state.
 */
enum class ScrollState {
    NOT_SCROLLED,
    SCROLLED
}
