/*
 * Hosts catalog discovery as a container fragment. On first creation only, it reads a required
 * ScreenParameter from its arguments and places either a landing or a search child fragment into
 * its navigation container. inject() fills its dependencies by hand from the component provider
 * and also sets the @Inject field directly. onResume reapplies the system bar icon colors each
 * time the fragment resumes.
 */
package com.dornero.features.catalogdiscovery


import com.garrinia.app.injection.ComponentProvider

import com.dornero.vpcore.ui.SystemBarsIconsColorModifier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.BundleCompat
import androidx.fragment.app.commit

import com.dornero.vpcore.route.RouteBundles as AddressResultHelper

import com.dornero.features.catalogdiscovery.landingpage.presentation.LandingScreenFragment
import com.dornero.features.catalogdiscovery.searchresults.presentation.SearchScreenFragment
import com.garrinia.features.base.BaseFragment

import javax.inject.Inject

import com.dornero.features.catalogdiscovery.searchresults.presentation.SearchScreenParameter

@StabilityInferred(parameters = 0)
internal class CatalogDiscoveryFragment : BaseFragment() {

    @Inject
    lateinit var systemBarsIconsColorModifier: SystemBarsIconsColorModifier

    /**
     * The parameter is read lazily, on first use in onViewCreated. If the arguments are missing,
     * or nothing is stored under PARAMETER_KEY, the let yields null and the !! throws a
     * NullPointerException.
     */
    private val screenParameter: Lazy<ScreenParameter> = lazy {
        arguments?.let {
            BundleCompat.getParcelable(it, AddressResultHelper.PARAMETER_KEY, ScreenParameter::class.java)
        }!!
    }

    /**
     * The translation tool and base dependency are copied from the same component.
     */
    override fun inject() {
        val app = ComponentProvider.get()

        this.translationTool = app.translationTool
        this.baseDependency = app

        // The modifier is built here rather than taken from the component.
        systemBarsIconsColorModifier = SystemBarsIconsColorModifier()
    }

    override fun getFragmentName(): String = this::class.java.toString()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_catalog_discovery, container, false)

    override fun onResume() {
        super.onResume()
        // The colors are applied on every resume, so they hold again after another screen changed
        // them.
        systemBarsIconsColorModifier.applyIconsColor(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After a restore, childFragmentManager already holds the child. Skipping here keeps that
        // restored child instead of replacing it with a new instance.
        if (savedInstanceState == null) {
            val fragmentToAttach = when (screenParameter.value.type) {
                // The landing screen receives the whole parameter, bundled again unchanged.
                ScreenType.Landing -> LandingScreenFragment().also {
                    it.arguments = AddressResultHelper.toBundle(screenParameter.value)
                }

                // The search starts with the same query as both its current and its initial search
                // text.
                ScreenType.Query -> SearchScreenFragment().also {
                    it.arguments = AddressResultHelper.toBundle(
                            SearchScreenParameter(
                                    searchQuery = screenParameter.value.query,
                                    initialSearchQuery = screenParameter.value.query,
                            )
                    )
                }
            }

            // replace leaves exactly one child in navigation_container.
            childFragmentManager.commit {
                replace(R.id.navigation_container, fragmentToAttach)
            }
        }
    }
}
