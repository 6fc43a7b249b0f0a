/*
 * Builds fragment links inside the catalogue-discovery container: the fragment name picks the
 * screen and an optional parameter configures it.
 */
package com.dornero.router.features.catalogdiscovery

import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.fragment.FragmentLink
import com.dornero.vpcore.route.link.fragment.FragmentName
import kotlinx.parcelize.Parcelize

/** The catalogue-discovery container and the screens its links open inside it. */
enum class CatalogDiscoveryFragmentName : FragmentName { CatalogDiscovery, BrowseCategory, AllBrands, AlternativeViews }

/**
 * Both fields are constructor properties, so both are parcelled; a null parameter, as in
 * CatalogDiscoveryLink(AllBrands), opens the fragment without one.
 */
@Parcelize
data class CatalogDiscoveryLink(
    override val fragmentName: CatalogDiscoveryFragmentName,
    override val parameter: ParcelableParameter? = null,
) : FragmentLink<CatalogDiscoveryFragmentName>
