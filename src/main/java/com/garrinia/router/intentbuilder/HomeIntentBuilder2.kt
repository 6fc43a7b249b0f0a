package com.garrinia.router.intentbuilder

import android.content.Context
import android.content.Intent
import com.dornero.router.features.homeui.homes.HomesActivityLink
import com.dornero.router.features.navigation.homeui.homes.HomesActivityParameter
import com.dornero.vpcore.route.Router

/**
 * Builds intents that open the home on a given home or search: each [newBuilder] starts a fresh
 * set of choices.
 */
class HomeIntentBuilder2(private val router: Router) {

    fun newBuilder(): Builder = Builder(router)

    class Builder internal constructor(private val router: Router) {
        private var homeId: String? = null
        private var targetId: String? = null
        private var clickEventSource: String? = null
        private var searchTerm: String? = null

        fun withHomeId(homeId: String) = apply { this.homeId = homeId }

        /** A target id opens that home as [withHomeId] does, and wins over it. */
        fun withTargetId(targetId: String) = apply { this.targetId = targetId }

        fun withClickEventSource(source: String) = apply { this.clickEventSource = source }

        /** A search term opens the catalogue tab on that search instead of a home. */
        fun withSearchTerm(searchTerm: String) = apply { this.searchTerm = searchTerm }

        fun build(context: Context): Intent {
            val term = searchTerm
            val parameter = if (term != null) {
                HomesActivityParameter.CatalogDiscoveryTab(
                    HomesActivityParameter.CatalogDiscoveryTab.CatalogTabDestination.Search(term)
                )
            } else {
                HomesActivityParameter.HomeTab(homeId = targetId ?: homeId, source = clickEventSource)
            }
            return router.createIntent(context, HomesActivityLink(parameter))
        }
    }
}
