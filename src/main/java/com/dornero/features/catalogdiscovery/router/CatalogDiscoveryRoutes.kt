/*
 * Tells the router which fragment class serves each discovery fragment name. The first mapper
 * declares only CatalogDiscovery and always returns the container fragment. The second declares
 * the three screens RouteMapper produces and picks a class by name.
 */
package com.dornero.features.catalogdiscovery.router

import androidx.fragment.app.Fragment
import com.dornero.features.catalogdiscovery.CatalogDiscoveryFragment
import com.dornero.features.catalogdiscovery.allbrands.presentation.AllBrandsFragment
import com.dornero.features.catalogdiscovery.alternative.views.presentation.AlternativeViewsFragment
import com.dornero.features.catalogdiscovery.browsecategory.presentation.BrowseCategoryFragment
import com.dornero.router.features.catalogdiscovery.CatalogDiscoveryFragmentName
import com.dornero.vpcore.route.link.fragment.FragmentLink
import com.dornero.vpcore.route.link.fragment.FragmentNameMapper

/** Builds the catalogue-discovery container (its ScreenParameter as the link's parameter). */
internal object CatalogDiscoveryAddressBuilder : FragmentNameMapper<CatalogDiscoveryFragmentName> {
    /**
     * Returns the same class whatever the link holds.
     */
    override fun getFragmentClass(fragmentLink: FragmentLink<out CatalogDiscoveryFragmentName>): Class<out Fragment> =
        CatalogDiscoveryFragment::class.java

    override fun getFragmentNames() = arrayOf(CatalogDiscoveryFragmentName.CatalogDiscovery)
}

/** The screens a discovery link opens inside the container. */
internal object CatalogDiscoveryAddressAction : FragmentNameMapper<CatalogDiscoveryFragmentName> {
    /**
     * Any name other than BrowseCategory and AllBrands, AlternativeViews included, falls to
     * AlternativeViewsFragment. A name added to getFragmentNames without its own branch here would
     * therefore open that screen.
     */
    override fun getFragmentClass(fragmentLink: FragmentLink<out CatalogDiscoveryFragmentName>): Class<out Fragment> =
        when (fragmentLink.fragmentName) {
            CatalogDiscoveryFragmentName.BrowseCategory -> BrowseCategoryFragment::class.java
            CatalogDiscoveryFragmentName.AllBrands -> AllBrandsFragment::class.java
            else -> AlternativeViewsFragment::class.java
        }

    /**
     * These names must match the branches above, since getFragmentNames is what this mapper
     * declares.
     */
    override fun getFragmentNames() = arrayOf(
        CatalogDiscoveryFragmentName.BrowseCategory,
        CatalogDiscoveryFragmentName.AllBrands,
        CatalogDiscoveryFragmentName.AlternativeViews,
    )
}
