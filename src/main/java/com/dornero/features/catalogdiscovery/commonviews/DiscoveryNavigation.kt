package com.dornero.features.catalogdiscovery.commonviews

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentManager
import com.dornero.features.catalogdiscovery.R
import com.dornero.features.catalogdiscovery.abstraction.Link
import com.dornero.features.catalogdiscovery.abstraction.LinkType
import com.dornero.features.catalogdiscovery.alternative.views.presentation.AlternativeViewsParameter
import com.dornero.features.catalogdiscovery.browsecategory.presentation.BrowseCategoryParameters
import com.dornero.features.catalogdiscovery.presentation.model.LinkParcelableMapper
import com.dornero.router.deeplink.DeepLinkFactory
import com.dornero.router.features.catalogdiscovery.CatalogDiscoveryFragmentName
import com.dornero.router.features.catalogdiscovery.CatalogDiscoveryLink
import com.dornero.vpcore.route.Router
import com.dornero.vpcore.route.link.deeplink.NoDeepLinkMapperException
import com.garrinia.manager.FeatureFlags
import timber.log.Timber

/** The A/B test state the discovery's navigators are built with. */
class ExperimentRepository(
    val context: Context,
    val sharedPreferences: SharedPreferences,
    val abTestManager: FeatureFlags,
)

/** The sales a query led to, opened in the sale flow. */
data class SalesFlow(val saleIds: List<String>)

/** Opens sales and outside links through the app's deep links (the sale flow). */
class SalesFlowNavigator(private val linkRouter: Router, val repository: ExperimentRepository) {

    fun openSale(activity: Activity, saleId: String) = open(activity, "appvp://operation/$saleId")

    /** A deep link no mapper takes is only logged. */
    fun open(activity: Activity, deepLink: String) {
        try {
            linkRouter.navigate(activity, DeepLinkFactory.fromUriString(deepLink))
        } catch (e: NoDeepLinkMapperException) {
            Timber.e(e)
        }
    }

    /** The first sale of [salesFlow] opens; [source] and the container stay as they are. */
    @Suppress("UNUSED_PARAMETER")
    fun navigate(activity: Activity, source: String, salesFlow: SalesFlow, containerId: Int, fragmentManager: FragmentManager) {
        salesFlow.saleIds.firstOrNull()?.let { openSale(activity, it) }
    }
}

/** The screen of the container a discovery link opens, or null for one that leaves it (a sale, a deep link). */
class RouteMapper {
    fun toFragmentLink(link: Link): CatalogDiscoveryLink? = when (link.type) {
        LinkType.Category -> CatalogDiscoveryLink(
            CatalogDiscoveryFragmentName.BrowseCategory,
            BrowseCategoryParameters(LinkParcelableMapper.toParcelable(link), link.title.orEmpty()),
        )
        LinkType.AllBrands -> CatalogDiscoveryLink(CatalogDiscoveryFragmentName.AllBrands)
        LinkType.Search, LinkType.AlternativeView -> CatalogDiscoveryLink(
            CatalogDiscoveryFragmentName.AlternativeViews,
            AlternativeViewsParameter(R.id.navigation_container, LinkParcelableMapper.toParcelable(link)),
        )
        LinkType.Sale, LinkType.DeepLink -> null
    }
}

class NavigationRequest(val link: Link)

/**
 * Opens a discovery link: its screen in the container that [FragmentManager] holds, on the back
 * stack, or the sale flow.
 */
class AlternativeViewsNavigator(
    private val linkRouter: Router,
    private val routeMapper: RouteMapper,
    val salesFlowNavigator: SalesFlowNavigator,
) {
    fun navigate(activity: Activity, fragmentManager: FragmentManager, request: NavigationRequest) {
        val link = request.link
        val fragmentLink = routeMapper.toFragmentLink(link)
        when {
            fragmentLink != null -> fragmentManager.beginTransaction()
                .replace(R.id.navigation_container, linkRouter.createFragment(fragmentLink))
                .addToBackStack(null)
                .commit()
            link.type == LinkType.Sale -> salesFlowNavigator.openSale(activity, link.id.orEmpty())
            else -> link.link?.let { salesFlowNavigator.open(activity, it) }
        }
    }
}
