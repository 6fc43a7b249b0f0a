package com.dornero.features.catalogdiscovery.searchresults.presentation

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.dornero.features.catalogdiscovery.abstraction.Link
import com.dornero.features.catalogdiscovery.commonviews.AlternativeViewsNavigator
import com.dornero.features.catalogdiscovery.commonviews.NavigationRequest
import com.dornero.features.catalogdiscovery.commonviews.RouteMapper
import com.dornero.features.catalogdiscovery.commonviews.SalesFlowNavigator
import com.dornero.vpcore.route.Router

/** A picked suggestion: its link, the suggestion and the term typed when it was picked. */
class NavigationAction(
    val link: Link?,
    val suggestionItem: SearchClickItem,
    val searchQueryRequested: String,
    val isBannerItem: Boolean,
)

/** Opens a picked suggestion's link as the discovery's links open (its screen, or the sale flow). */
class SearchResultNavigator(linkRouter: Router, linkParser: RouteMapper, saleNavigator: SalesFlowNavigator) {
    private val navigator = AlternativeViewsNavigator(linkRouter, linkParser, saleNavigator)

    fun navigate(activity: Activity, fragmentManager: FragmentManager, action: NavigationAction) {
        action.link?.let { navigator.navigate(activity, fragmentManager, NavigationRequest(it)) }
    }
}
