/*
 * Contract for reporting screen views, back presses and item selections.
 */
package com.dornero.features.catalogdiscovery.browsecategory.domain

interface BrowseCategoryEventTracker {
    fun trackScreen(screenName: String)
    fun trackBackPressed()
    fun trackSelection(targetId: String?, targetName: String?)
}
