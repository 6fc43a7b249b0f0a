/*
 * Shows the alternative view carried in the fragment's link parameter as a page of headers and
 * tappable rows. inject builds the translation tool, the account-management factory and an
 * AlternativeViewsNavigator from the app component. createContent then reads the
 * SubtotalTextLoader parameter and lists each module. A tapped item or call to action goes through
 * the navigator, which replaces the navigation container's screen or hands the link to the sale
 * flow. Since navigator is lateinit, inject must have run before any row is tapped.
 */
package com.dornero.features.catalogdiscovery.emptyresults

import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.accountmanagment.compose.ComposableContent
import com.dornero.features.catalogdiscovery.commonviews.AlternativeViewsNavigator
import com.dornero.features.catalogdiscovery.commonviews.BaseCatalogDiscoveryFragment
import com.dornero.features.catalogdiscovery.commonviews.DiscoveryHeader
import com.dornero.features.catalogdiscovery.commonviews.DiscoveryPage
import com.dornero.features.catalogdiscovery.commonviews.DiscoveryRow
import com.dornero.features.catalogdiscovery.commonviews.ExperimentRepository
import com.dornero.features.catalogdiscovery.commonviews.NavigationRequest
import com.dornero.features.catalogdiscovery.commonviews.RouteMapper
import com.dornero.features.catalogdiscovery.commonviews.SalesFlowNavigator
import com.dornero.features.catalogdiscovery.commonviews.abTestingService
import com.dornero.features.catalogdiscovery.commonviews.sharedPreferences
import com.dornero.features.catalogdiscovery.presentation.model.LinkParcelable
import com.dornero.vpcore.route.requireLinkParameter
import com.garrinia.app.injection.ComponentProvider

/**
 * What a query that led to no sale shows instead: the alternative view's modules (title, message,
 * suggested links, call to action), each link opened as the discovery's links are.
 */
class EmptyResultsFragment : BaseCatalogDiscoveryFragment() {

    /**
     * Set only in inject; a tap before inject throws UninitializedPropertyAccessException.
     */
    private lateinit var navigator: AlternativeViewsNavigator

    override fun inject() {
        val component = ComponentProvider.get()
        translationTool = component.translationTool
        factory = AccountManagementFactory(component.translationTool, component.linkRouter, component.localeManager)
        // A new repository is built on every inject, and here it only feeds the
        // SalesFlowNavigator.
        val repository = ExperimentRepository(component.context, component.sharedPreferences(), component.abTestingService())
        navigator = AlternativeViewsNavigator(component.linkRouter, RouteMapper(), SalesFlowNavigator(component.linkRouter, repository))
    }

    override fun createContent() = ComposableContent(0, {
        // The content comes from the fragment's link parameter, not from a network call, so this
        // screen shows only what its opener passed in.
        val view = requireLinkParameter<SubtotalTextLoader>().alternativeView
        DiscoveryPage {
            view.modules.forEach { module ->
                val properties = module.properties
                // A module without a title gets no header, so its infoMessage is not shown either.
                // With a title, a null or empty infoMessage just drops the sub-line.
                properties.title?.let { DiscoveryHeader(it, properties.infoMessage) }
                // Each row's tap wraps the item's LinkParcelable in a NavigationRequest; picto is
                // carried in the model but not drawn.
                properties.items.forEach { item -> DiscoveryRow(item.title) { open(item.link) } }
                // The call to action is drawn as one more row after the items, with the same
                // divider and tap handling.
                properties.callToAction?.let { DiscoveryRow(it.title) { open(it.link) } }
            }
        }
    }, true)

    /**
     * The transaction goes to the parent's fragment manager and onto its back stack.
     */
    private fun open(link: LinkParcelable) = navigator.navigate(requireActivity(), parentFragmentManager, NavigationRequest(link))
}
