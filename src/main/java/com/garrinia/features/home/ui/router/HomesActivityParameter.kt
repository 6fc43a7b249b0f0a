package com.garrinia.features.home.ui.router

import android.net.Uri
import com.dornero.router.features.navigation.homeui.homes.HomesActivityParameter
import com.dornero.router.features.navigation.homeui.homes.HomesActivityParameter.CatalogDiscoveryTab
import com.dornero.router.features.navigation.homeui.homes.HomesActivityParameter.HomeTab

/**
 * The homes screen's parameter as the home deep links name it, turned into the tab that
 * HomesActivityLink carries. A query opens the catalogue tab on that search, as
 * HomeIntentBuilder2 does; anything else opens a home tab: [base] is the home to open, [section]
 * and [sousNav] the scheme and path it navigates to (the tab's defaults when absent), [op],
 * [animate] and [catalogUrl] the sale it shows, its "view all" and its deep link. The values the
 * tab has no field for ([sousNavId], [cartId]) go in the query of its legacy deep link.
 */
fun HomesActivityParameter(
    base: String? = null,
    section: String? = null,
    sousNav: String? = null,
    sousNavId: String? = null,
    op: String? = null,
    cartId: String? = null,
    query: String? = null,
    animate: Boolean? = null,
    catalogUrl: String? = null,
): HomesActivityParameter {
    if (query != null) {
        return CatalogDiscoveryTab(CatalogDiscoveryTab.CatalogTabDestination.Search(query))
    }
    val default = HomeTab()
    val scheme = section ?: default.scheme
    val homePath = sousNav ?: default.homePath
    val legacyValues = listOf("sousNavId" to sousNavId, "cartId" to cartId).filter { it.second != null }
    val legacyDeepLink = legacyValues.takeIf { it.isNotEmpty() }?.let { values ->
        val builder = Uri.Builder().scheme(scheme).authority(homePath)
        values.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        builder.build().toString()
    }
    return HomeTab(
        homeId = base,
        scheme = scheme,
        homePath = homePath,
        legacyDeepLink = legacyDeepLink,
        salesOperationId = op,
        salesViewAll = animate,
        salesDeepLink = catalogUrl,
    )
}
