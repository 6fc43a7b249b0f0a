/*
 * Contract for anything that can scroll its content back to the top.
 */
package com.garrinia.features.home.ui

interface ScrollableToTop {
    fun scrollToTop()
}
