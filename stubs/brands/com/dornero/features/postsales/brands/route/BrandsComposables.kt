// Stand-in for the brand alerts' composables and their subscription routes, absent from the tree: the brand heart
// (subscribe/unsubscribe) composables other screens would render, and the subscription routes naming the alert
// settings dialog and the subscription notification (both built; no fragment name of the tree names them).
// No link of the app names one of them, so these mappers map no name; BrandsUiInitializer registers them beside
// BrandsRouteProvider (FavoritesPage -> BrandsAlertActivity), which is the brands feature's own.
package com.dornero.features.postsales.brands.route

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dornero.vpcore.route.link.compose.ComposableEvent
import com.dornero.vpcore.route.link.compose.ComposableLink
import com.dornero.vpcore.route.link.compose.ComposableName
import com.dornero.vpcore.route.link.compose.ComposableNameMapper
import com.dornero.vpcore.route.link.fragment.FragmentLink
import com.dornero.vpcore.route.link.fragment.FragmentName
import com.dornero.vpcore.route.link.fragment.FragmentNameMapper

/**
 * The brands feature's composable names: none in this stand-in.
 */
internal object BrandsComposableNameMapper : ComposableNameMapper {

    override fun getComposableNames(): Array<out ComposableName> = emptyArray()

    @Composable
    override fun Render(link: ComposableLink<out ComposableName, out ComposableEvent>, modifier: Modifier) {
        throw IllegalArgumentException("No brands composable for ${link.composableName}")
    }
}

/**
 * The brand heart composables: none in this stand-in.
 */
internal object BrandsComposables : ComposableNameMapper by BrandsComposableNameMapper

/**
 * The alert settings dialog and subscription notification fragments: none in this stand-in.
 */
internal object BrandsSubscriptionRoutes : FragmentNameMapper<FragmentName> {

    override fun getFragmentClass(fragmentLink: FragmentLink<out FragmentName>) =
        throw IllegalArgumentException("No brands subscription fragment for ${fragmentLink.fragmentName}")

    override fun getFragmentNames(): Array<out FragmentName> = emptyArray()
}
