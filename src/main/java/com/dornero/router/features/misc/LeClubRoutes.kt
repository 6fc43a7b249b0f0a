package com.dornero.router.features.misc

import com.garrinia.datasource.config.ApiConfig

/**
 * Le Club's page: its address as the general parameters' web views give it.
 */
object LeClubRoutes {
    fun get(): LeClubRoute = LeClubRoute(ApiConfig.getLeClubUrl().orEmpty())
}

data class LeClubRoute(val url: String)
