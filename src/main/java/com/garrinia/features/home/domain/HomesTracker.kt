/*
 * Analytics hooks for home screen events: load, refresh, opening search and dismissing the
 * overlay.
 */
package com.garrinia.features.home.domain

interface HomesTracker {
    fun trackHomeLoaded()
    fun trackHomeRefreshed()
    fun trackSearchOpened()
    fun trackOverlayDismissed()
}
